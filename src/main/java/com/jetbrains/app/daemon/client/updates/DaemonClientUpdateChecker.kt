/*
 * Declares the update check for the daemon client, taking a reason, a trigger count and an
 * optional exit code; snapshot detection defaults to false.
 */
package com.jetbrains.app.daemon.client.updates

import com.jetbrains.app.daemon.shared.updates.UpdateCheckResponse

internal interface DaemonClientUpdateChecker {
    fun isApplicationSnapshot(): Boolean = false

    @Throws(UpdateCheckHttpException::class)
    suspend fun checkForUpdates(
        reason: String,
        triggerCount: Int,
        exitCode: Int? = null
    ): UpdateCheckResponse?
}
