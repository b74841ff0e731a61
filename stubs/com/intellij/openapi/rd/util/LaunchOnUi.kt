// Stands in for the host IDE platform's lifetime coroutine helpers (not the real thing).
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs [action] on the UI thread; it is cancelled when this lifetime ends. */
fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job {
  val job = SupervisorJob()
  onTerminationIfAlive { job.cancel() }
  return CoroutineScope(job + Dispatchers.EDT).launch(block = action)
}

/** Runs [action] in the background; it is cancelled when this lifetime ends. */
fun Lifetime.launchNonUrgentBackground(action: suspend CoroutineScope.() -> Unit): Job {
  val job = SupervisorJob()
  onTerminationIfAlive { job.cancel() }
  return CoroutineScope(job + Dispatchers.Default).launch(block = action)
}

/** Runs [action] on the UI thread as a child of this scope. */
fun CoroutineScope.launchChildOnUi(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = action)
