/*
 * Describes a TCP port forwarded in the direct direction for one client only. The preferred number
 * in its attributes becomes the first counterpart port number of a ForwardedPortImpl.
 */
package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

/** A host port forwarded to one client. */
class PerClientTcpForwardingConfigurationImpl(val attributes: PerClientPortAttributes) : PortConfiguration.TcpForwarding {
  override val type: PortType get() = PortType.TCP
  override val direction: PortDirectionType get() = PortDirectionType.DIRECT
  override val isPerClient: Boolean get() = true
}
