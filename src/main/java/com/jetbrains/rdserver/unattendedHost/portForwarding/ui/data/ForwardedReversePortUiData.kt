/*
 * Mirrors the direct row for a client port forwarded to the host. The target is the local (client)
 * port text and the counterpart is the remote (host) port text. save forwards the client port with
 * the reversed configuration and passes the host port as the preferred socket port.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A client port forwarded to the host: the client port is typed, the host's port follows it unless typed too. */
class ForwardedReversePortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String get() = "Client port"
  override val targetPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val counterpartPortPrefix: String get() = "Host port"
  override val counterpartPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  /**
   * Null when the client port text is not a valid port; save then skips the row.
   */
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(localPortValueProperty.value)
  /**
   * Null when the host port is empty or invalid; save then uses the client port number in its
   * place.
   */
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(remotePortValueProperty.value)

  init {
    // Client port first, then host port: the opposite order to the direct row.
    advisePortValueUpdate(lifetime, localPortValueProperty, remotePortValueProperty)
  }

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox

  override fun onReset(forwardedPort: ForwardedPort) {
    // Reset writes only the host side, from the port's counterpartPortNumber.
    remotePortValueProperty.set(forwardedPort.counterpartPortNumber.toString())
  }
}
