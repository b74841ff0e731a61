// Stands in for the host IDE platform's shared executors (not the real thing).
package com.intellij.util.concurrency

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val scheduler: ScheduledExecutorService =
    Executors.newSingleThreadScheduledExecutor { Thread(it, "AppScheduler").apply { isDaemon = true } }

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduler
}
