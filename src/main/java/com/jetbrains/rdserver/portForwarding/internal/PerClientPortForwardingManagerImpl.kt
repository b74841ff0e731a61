package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.reactive.AddRemove

/** The ports of one client's [session]: tells the application's [PerClientPortListener]s of each port added or removed. */
class PerClientPortForwardingManagerImpl(private val session: ClientAppSession) : PortForwardingManagerImpl(), PerClientPortForwardingManager {
  init {
    forwardedPorts.adviseAddRemove(serviceLifetime) { kind, _, port ->
      val listener = application.messageBus.syncPublisher(PerClientPortListener.TOPIC)
      when (kind) {
        AddRemove.Add -> listener.portAdded(session, port)
        AddRemove.Remove -> listener.portRemoved(session, port)
      }
    }
  }

  /** A client port goes to the host only once the client's user agrees; a host port goes to the client at once. */
  override suspend fun tryCreatePort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String>,
  ): PortForwardingResult =
    if (configuration.isPerClientReversedForwardedPort) createReversePort(portNumber, configuration, presentation, labels)
    else createDirectPort(portNumber, configuration, presentation, labels)
}
