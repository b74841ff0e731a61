// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.util

/** The outcome of an operation that finishes later: done or rejected. */
class ActionCallback {
  @Volatile var isDone: Boolean = false
    private set
  @Volatile var isRejected: Boolean = false
    private set

  fun setDone() {
    if (!isRejected) isDone = true
  }

  fun setRejected() {
    if (!isDone) isRejected = true
  }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().apply { setDone() }
    @JvmField val REJECTED: ActionCallback = ActionCallback().apply { setRejected() }
  }
}
