/*
 * Feeds each status update emitted on the shared flow to a collector built from the active and
 * recent file paths.
 */
package com.jetbrains.rdserver.unattendedHost.status

import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

class StatusRenewalCollect(private val activeFile: Path, private val recentFile: Path) {
    suspend fun run(scope: CoroutineScope) {
        // Collecting a shared flow never completes normally
        UnattendedHostRecentTrackingHelper.applicationStatusUpdateFlow.collect(ActiveRecentCollector(activeFile, recentFile))
    }
}
