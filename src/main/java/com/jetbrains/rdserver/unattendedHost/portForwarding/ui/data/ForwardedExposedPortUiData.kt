/*
 * Fits the shared row fields to a host port exposed at an address. The counterpart column reuses
 * the local port property to hold the address text, and this class adds no advice tying that field
 * to the host port.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/** A host port exposed at an address: the row shows the port and a link to the address. */
class ForwardedExposedPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String get() = "Host port"
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  /**
   * The address sits under a port column, in the field that holds the client port for the other
   * row types.
   */
  override val counterpartPortPrefix: String get() = "Address"
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(remotePortValueProperty.value)
  /**
   * Always null, so save would pass the host port number as the socket port.
   */
  override val preferedServerSocketPortNumberOrNull: Int? get() = null

  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox

  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  override fun onReset(forwardedPort: ForwardedPort) {
    (forwardedPort.configuration as? PortConfiguration.UrlExposure)?.let { localPortValueProperty.set(it.exposedUrl) }
  }
}
