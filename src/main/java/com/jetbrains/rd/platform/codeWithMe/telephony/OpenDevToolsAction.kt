/*
 * Action shown only while a telephony session exists; when run, it opens the project's call window
 * and then that session's developer tools.
 */
package com.jetbrains.rd.platform.codeWithMe.telephony

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.intellij.openapi.components.serviceIfCreated
import com.intellij.openapi.project.DumbAware

class OpenDevToolsAction : AnAction(), DumbAware {

  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) {
    val available = TelephonyManager.isAvailable()
    // serviceIfCreated keeps update from creating TelephonyManager, so the action stays hidden
    // until the service already exists.
    val session = if (available) e.project?.serviceIfCreated<TelephonyManager>()?.session else null
    e.presentation.isEnabledAndVisible = session != null
    e.presentation.text = devToolsText
  }

  override fun actionPerformed(e: AnActionEvent) {
    val available = TelephonyManager.isAvailable()
    // Session is read before the call window opens.
    val session = if (available) e.project?.service<TelephonyManager>()?.session else null
    if (available) {
      e.project?.let { OpenCallWindowAction.openCallWindow(it) }
    }

    session?.openDevTools()
  }

  companion object {
    private val devToolsText = ""
  }
}
