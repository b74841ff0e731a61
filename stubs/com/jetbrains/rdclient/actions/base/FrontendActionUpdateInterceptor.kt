// Stands in for the frontend platform's newer action update interception (not the real thing): it is off here, and
// each step does what the updater would do itself.
package com.jetbrains.rdclient.actions.base

import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor

class FrontendActionUpdateInterceptor : ActionUpdaterInterceptor {
  companion object {
    val isNewActionUpdateEnabled: Boolean get() = false
  }
}
