/*
 * Keeps the port-forwarding tab's table rows in step with per-client port events. Each callback
 * first skips ports the tab reports as non-user TCP ports. It then finds the matching row in the
 * shared state.forwardedPorts and sets one of that row's properties. New rows are tied to the
 * listener's lifetime, and no rows are added while state.isSaving is set.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ClientPortState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.Icon
import portForwarding.remoteDev.ui.ForwardedPortUiData
import portForwarding.remoteDev.ui.Status

internal class PortChangeListener(
  private val tab: PortForwardingGatewayTab,
  private val state: PortForwardingGatewayTab.PortForwardingTabState,
  private val lifetime: Lifetime,
): PerClientPortListener {
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (tab.isNonUserTcpPort(port) || state.isSaving) return

    val data = findForwardedPortInTable(port)
    // Don't add duplicates
    if (data == null) {
      state.forwardedPorts.add(ForwardedPortUiData(port, lifetime))
    }
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    // When no row matches, the lookup gives null, and removing null from a collection of non-null
    // rows changes nothing.
    if (tab.isNonUserTcpPort(port)) return

    (state.forwardedPorts as MutableCollection<ForwardedPortUiData?>).remove(findForwardedPortInTable(port))
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (tab.isNonUserTcpPort(port)) return

    // A null name clears the cell to an empty string instead of keeping the old name.
    findForwardedPortInTable(port)?.nameProperty?.set(newName ?: "")
  }

  override fun descriptionChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldDescription: String?,
    newDescription: String?,
  ) {
    if (tab.isNonUserTcpPort(port)) return

    findForwardedPortInTable(port)?.descriptionProperty?.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    // A null icon keeps the previous status icon, unlike a null name or description, which blanks
    // the cell.
    if (tab.isNonUserTcpPort(port) || newIcon == null) return

    findForwardedPortInTable(port)?.statusIconProperty?.set(newIcon)
  }

  override fun tooltipChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldTooltip: String?,
    newTooltip: String?,
  ) {
    if (tab.isNonUserTcpPort(port)) return

    findForwardedPortInTable(port)?.tooltipProperty?.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (tab.isNonUserTcpPort(port)) return

    // The reason is stored as the tooltip, so the row shows why it became read-only.
    findForwardedPortInTable(port)?.statusProperty?.set(Status.READONLY)
    findForwardedPortInTable(port)?.tooltipProperty?.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (tab.isNonUserTcpPort(port)) return
    findForwardedPortInTable(port)?.forwardingUrlProperty?.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ClientPortState) {
    if (tab.isNonUserTcpPort(port)) return

    findForwardedPortInTable(port)?.updateStateDependentData(newState)
  }

  /**
   * Returns the first row whose host-port text parses to the port's hostPortNumber. For example,
   * "8080" matches port 8080, while text that isn't a number parses to null and never matches.
   */
  private fun findForwardedPortInTable(forwardedPort: ForwardedPort): ForwardedPortUiData? {
    for (item in state.forwardedPorts) {
      val isDuplicateByContent = item.forwardedPortProperty.value?.hostPortNumber?.equals(forwardedPort) == true
      if (isDuplicateByContent ||
          item.hostPortProperty.value.toIntOrNull() == forwardedPort.hostPortNumber) {
        return item
      }
    }
    return null
  }
}
