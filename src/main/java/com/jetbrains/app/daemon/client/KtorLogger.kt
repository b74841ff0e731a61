/*
 * Adapts the app's logger to Ktor's logging interface, sending every Ktor message at trace level.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.logger.trace
import io.ktor.client.plugins.logging.Logger

internal class KtorLogger(private val logger: com.jetbrains.app.logger.Logger) : Logger {
    override fun log(message: String) = logger.trace(message)
}
