package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.util.concurrent.ConcurrentHashMap

/**
 * The tool window manager of a project on the backend: each client has its own tool windows (a client's window is shown,
 * hidden and activated through its model); the host has the platform's, and so sees a client that has none of its own.
 */
internal class BackendServerToolWindowManager(project: Project) : ToolWindowManagerImpl(project) {
  private class ClientToolWindow(val window: BackendToolWindow, val model: BeToolWindow)

  private val clientToolWindows = ConcurrentHashMap<ClientId, ConcurrentHashMap<String, ClientToolWindow>>()

  private fun currentToolWindows() = clientToolWindows[ClientId.current]

  /** Makes the tool window [id] of [session]'s client, shown there as [model], with the content [factory] makes. */
  fun registerToolWindow(id: String, session: ClientProjectSession, model: BeToolWindow, factory: ToolWindowFactory?,
                         lifetime: Lifetime): BackendToolWindow {
    val window = BackendToolWindow(id, session, model, factory, lifetime)
    clientToolWindows.computeIfAbsent(session.clientId) { ConcurrentHashMap() }[id] = ClientToolWindow(window, model)
    window.init()
    return window
  }

  override val toolWindowIds: Array<String>
    get() = currentToolWindows()?.keys?.toTypedArray() ?: super.toolWindowIds

  override fun getToolWindow(id: String?): ToolWindow? {
    val windows = currentToolWindows()
    return if (ClientId.current == ClientId.localId || windows == null) super.getToolWindow(id) else id?.let { windows[it]?.window }
  }

  fun hasClientToolWindow(id: String): Boolean = clientToolWindows.values.any { it.containsKey(id) }

  /** The host's own tool window of this id. */
  fun getHostToolWindow(id: String): ToolWindow? = super.getToolWindow(id)

  private fun setState(id: String, state: BeToolWindowState) {
    currentToolWindows()?.get(id)?.model?.state?.set(state)
  }

  fun isActiveToolWindow(id: String): Boolean =
    currentToolWindows()?.get(id)?.model?.state?.valueOrDefault(BeToolWindowState.Hidden) == BeToolWindowState.Active

  override fun showToolWindow(id: String) =
    if (currentToolWindows()?.get(id) == null) super.showToolWindow(id) else setState(id, BeToolWindowState.Visible)

  fun hideToolWindow(id: String, hideSide: Boolean) = setState(id, BeToolWindowState.Hidden)

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    if (currentToolWindows()?.get(id) == null) return super.activateToolWindow(id, runnable, autoFocusContents)
    setState(id, BeToolWindowState.Active)
    runnable?.run()
  }

  fun unregisterToolWindow(id: String) {
    currentToolWindows()?.remove(id)?.let { Disposer.dispose(it.window.disposable) }
  }
}
