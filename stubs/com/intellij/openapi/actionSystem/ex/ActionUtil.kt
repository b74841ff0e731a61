// Stands in for the host IDE platform's action helpers (not the real thing): no indexing runs here, so every action is available.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

object ActionUtil {
  /** Updates [action] for [e] and tells whether it may run: enabled, and visible too when [visibilityMatters]. */
  @JvmStatic
  fun lastUpdateAndCheckDumb(action: AnAction, e: AnActionEvent, visibilityMatters: Boolean): Boolean {
    action.update(e)
    return e.presentation.isEnabled && (!visibilityMatters || e.presentation.isVisible)
  }

  /** Runs [performRunnable], the action's work for [event]. */
  @JvmStatic
  fun performDumbAwareWithCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable) {
    performRunnable.run()
  }
}
