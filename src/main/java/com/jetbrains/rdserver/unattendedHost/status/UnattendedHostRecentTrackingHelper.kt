package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Tells other programs on this machine that an unattended host runs and when it last ran: while it runs, its
 * active file is renewed every [RENEW_TIMEOUT] and its recent file keeps the time of the last renewal.
 */
object UnattendedHostRecentTrackingHelper {
  val RENEW_TIMEOUT: Duration = 30.seconds

  /** Each value renews the status files. */
  val applicationStatusUpdateFlow = MutableSharedFlow<Unit>()

  private val statusDir: Path get() = PathManager.getSystemDir().resolve("unattended-host")
  val activeFile: Path get() = statusDir.resolve("active")
  val recentFile: Path get() = statusDir.resolve("recent")

  /** Starts renewing the status files; cancelling the job deletes the active file. */
  fun startCommonStatusRenewal(): Job {
    Files.createDirectories(statusDir)
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.IO + job)
    val active = activeFile
    scope.launch(start = CoroutineStart.UNDISPATCHED) { StatusRenewalCollect(active, recentFile).run(this) }
    scope.launch { StatusRenewalLoop(active).run(this) }
    return job
  }
}
