// Stands in for the host IDE platform's tool window manager (not the real thing): the host's tool windows by id; showing
// one is told on the project's tool window topic.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import java.util.concurrent.ConcurrentHashMap

open class ToolWindowManagerImpl(val project: Project) : ToolWindowManager() {
  private val hostToolWindows = ConcurrentHashMap<String, ToolWindow>()

  fun registerToolWindow(toolWindow: ToolWindow) {
    hostToolWindows[toolWindow.id] = toolWindow
  }

  override val toolWindowIds: Array<String> get() = hostToolWindows.keys.toTypedArray()

  override fun getToolWindow(id: String?): ToolWindow? = id?.let(hostToolWindows::get)

  open fun showToolWindow(id: String) {
    getToolWindow(id)?.let { project.messageBus.syncPublisher(ToolWindowManagerListener.TOPIC).toolWindowShown(it) }
  }

  open fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    getToolWindow(id)?.activate(runnable, autoFocusContents, true)
  }
}
