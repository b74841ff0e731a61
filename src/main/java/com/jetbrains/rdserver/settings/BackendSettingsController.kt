/*
 * Declares the internal BackendSettingsController class, plus a file-private logger named for it.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.diagnostic.Logger

private val logger: Logger = Logger.getInstance(BackendSettingsController::class.java)

internal class BackendSettingsController
