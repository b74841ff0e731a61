// Stands in for the host IDE platform's shared executors (not the real thing).
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val scheduler: ScheduledExecutorService =
    Executors.newSingleThreadScheduledExecutor { Thread(it, "AppScheduler").apply { isDaemon = true } }

  private val pool: ExecutorService = Executors.newCachedThreadPool { Thread(it, "AppPool").apply { isDaemon = true } }

  @JvmStatic
  fun getAppExecutorService(): ExecutorService = pool

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduler
}
