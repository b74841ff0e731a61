/*
 * Signals a failed HTTP update check; the checker doubles its delay on it.
 */
package com.jetbrains.app.daemon.client.updates

internal class UpdateCheckHttpException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
