/*
 * Declares the internal BackendLanguageAndRegionSettingsListener class, plus a file-private logger
 * named for that class.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(BackendLanguageAndRegionSettingsListener::class.java)

internal class BackendLanguageAndRegionSettingsListener
