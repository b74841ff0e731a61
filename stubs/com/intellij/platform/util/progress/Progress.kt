// Stands in for the host IDE platform (not the real thing).
package com.intellij.platform.util.progress

import java.util.concurrent.atomic.AtomicInteger

/** Counts the items of a task done so far. */
class ProgressReporter(val size: Int) {
  val done = AtomicInteger()

  suspend fun <T> itemStep(action: suspend () -> T): T = try { action() } finally { done.incrementAndGet() }
}

/** Runs [action] as a task of [size] items. */
suspend fun <T> reportProgress(size: Int, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))

/** Runs [action] as a step of unknown length named [text]. */
suspend fun <T> indeterminateStep(@Suppress("UNUSED_PARAMETER") text: String, action: suspend () -> T): T = action()
