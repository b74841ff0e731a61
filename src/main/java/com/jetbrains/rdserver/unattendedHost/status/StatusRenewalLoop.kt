/*
 * Emits a renewal signal on the shared status flow, waits RENEW_TIMEOUT, and repeats until the
 * coroutine fails or is cancelled.
 */
package com.jetbrains.rdserver.unattendedHost.status

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StatusRenewalLoop(private val activeFile: Path) {
    suspend fun run(scope: CoroutineScope) {
        try {
            while (true) {
                UnattendedHostRecentTrackingHelper.applicationStatusUpdateFlow.emit(Unit)
                delay(UnattendedHostRecentTrackingHelper.RENEW_TIMEOUT)
            }
        }
        catch (e: Throwable) {
            // Cancellation arrives as an exception, so the active file is removed first.
            Files.delete(activeFile)
            throw e
        }
    }
}
