/*
 * Fits the shared row fields to a host port forwarded to the client. The target column edits the
 * remote (host) port text and the counterpart column the local (client) port text. save forwards
 * portToForwardOrNull and passes preferedServerSocketPortNumberOrNull as the preferred socket
 * port.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A host port forwarded to the client: the host port is typed, the client's port follows it unless typed too. */
class ForwardedDirectPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String get() = "Host port"
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val counterpartPortPrefix: String get() = "Client port"
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  /**
   * Null when the host port text is not a valid port; save then skips the row.
   */
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(remotePortValueProperty.value)
  /**
   * Null when the client port is empty or invalid; save then uses the host port number in its
   * place.
   */
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(localPortValueProperty.value)

  init {
    // Host port first, then client port; the reverse row passes them the other way round.
    advisePortValueUpdate(lifetime, remotePortValueProperty, localPortValueProperty)
  }

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  override fun onReset(forwardedPort: ForwardedPort) {
    // Reset writes only the client side, from the port's counterpartPortNumber.
    localPortValueProperty.set(forwardedPort.counterpartPortNumber.toString())
  }
}
