package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  // Interrupts the thread and waits a little for it to end
  fun gracefullyJoinThread(thread: Thread, timeoutMs: Long = 5000) {
    thread.interrupt()
    if (Thread.currentThread() != thread) thread.join(timeoutMs)
  }
}
