// Stands in for the host IDE platform (not the real thing).
package com.intellij.util.concurrency

import java.awt.EventQueue

object ThreadingAssertions {
  @JvmStatic
  fun assertEventDispatchThread() {
    check(EventQueue.isDispatchThread()) { "Access is allowed from the event dispatch thread only, now on " + Thread.currentThread().name }
  }

  @JvmStatic
  fun assertBackgroundThread() {
    check(!EventQueue.isDispatchThread()) { "Access from the event dispatch thread is not allowed" }
  }
}
