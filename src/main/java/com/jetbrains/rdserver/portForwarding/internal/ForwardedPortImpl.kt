/*
 * Holds one forwarded port's target number, labels, configuration and presentation, and create
 * builds one from the same four values. The counterpart number starts at the per-client
 * configuration's preferred number, or at the target number for any other configuration, and can
 * change later: the per-client manager overwrites it with the port the client reports it listens
 * on.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl

class ForwardedPortImpl(
  override val targetPortNumber: Int,
  override val labels: Set<String>,
  override val configuration: PortConfiguration,
  override val presentation: PortPresentation,
) : ForwardedPort {
  /** The port on the other side: the preferred one of a per-client port, else the same number. */
  override var counterpartPortNumber: Int = when (configuration) {
    is PerClientTcpForwardingConfigurationImpl -> configuration.attributes.preferredPortNumber
    is PerClientTcpReversedForwardingConfigurationImpl -> configuration.attributes.preferredPortNumber
    else -> targetPortNumber
  }

  /**
   * Starts true; as a volatile field, a write made on one thread is seen by reads on other
   * threads.
   */
  @Volatile
  var valid: Boolean = true

  companion object {
    fun create(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPortImpl =
      ForwardedPortImpl(portNumber, labels, configuration, presentation)
  }
}
