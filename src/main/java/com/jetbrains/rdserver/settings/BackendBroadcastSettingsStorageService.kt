/*
 * Declares the internal BackendBroadcastSettingsStorageService class, plus a file-private logger
 * named for that class.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(BackendBroadcastSettingsStorageService::class.java)

internal class BackendBroadcastSettingsStorageService
