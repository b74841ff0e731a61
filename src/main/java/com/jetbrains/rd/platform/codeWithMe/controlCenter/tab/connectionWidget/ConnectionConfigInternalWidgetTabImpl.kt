/*
 * Connects the connection-config tab to the wire storage: the tab makes a model for each lifetime
 * and project and can drop wires, and the model reads ping counts of the current client's session
 * and the widget service's kept state.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigurationWidgetState
import com.jetbrains.rd.platform.codeWithMe.transport.storage.model.WireStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The connection-config tab on the wires of this machine's wire storage. */
class ConnectionConfigInternalWidgetTabImpl : ConnectionConfigInternalWidgetTab() {
  override fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel =
    ConnectionConfigInternalWidgetModelImpl(lifetime, project)

  /** Drops every wire the transport carries. */
  override fun dropTransport(project: Project) {
    // Ignores the project and drops the wire of every entry, so every connection in the storage is
    // cut.
    WireStorage.getInstance().allEntries().forEach { it.protocol().wire().drop() }
  }

  /** Drops the current client's wire. */
  override fun dropWire(project: Project) {
    // Finds the entry by ClientId.current, so the calling client context decides which wire drops;
    // without an entry nothing happens.
    WireStorage.getInstance().findEntry(ClientId.current)?.protocol()?.wire()?.drop()
  }
}

/** The model on the current client's wire session and the widget service's kept state. */
class ConnectionConfigInternalWidgetModelImpl(lifetime: Lifetime, project: Project)
  : ConnectionConfigInternalWidgetModel(lifetime, project) {
  /**
   * Without a session for the current client, a fresh Property(0) tied to no session is returned,
   * so the widget shows 0.
   */
  override fun getUiPings(project: Project): IPropertyView<Int> =
    getWireStorage().findSession(ClientId.current)?.stats()?.pingUi ?: Property(0)

  override fun getDirectPings(project: Project): IPropertyView<Int> =
    getWireStorage().findSession(ClientId.current)?.stats()?.pingDirect ?: Property(0)

  override fun getWireStorage(): WireStorage = WireStorage.getInstance()

  /**
   * Every model reads the same state instance of the application service.
   */
  override fun getComponentState(): ConnectionConfigurationWidgetState =
    service<ConnectionConfigurationWidgetService>().state
}
