/*
 * Describes a TCP port forwarded in the reversed direction for one client only. The preferred
 * number in its attributes becomes the first counterpart port number of a ForwardedPortImpl.
 */
package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

/** A client port forwarded to the host. */
class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientPortAttributes) : PortConfiguration.TcpForwarding {
  override val type: PortType get() = PortType.TCP
  override val direction: PortDirectionType get() = PortDirectionType.REVERSED
  override val isPerClient: Boolean get() = true
}
