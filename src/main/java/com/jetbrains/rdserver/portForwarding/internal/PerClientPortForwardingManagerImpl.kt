package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.codeWithMe.model.getPortForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.SocketWrapperForPort
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.core.getProtocol

/** The ports of one client's [session]: tells the application's [PerClientPortListener]s of each port added or removed. */
class PerClientPortForwardingManagerImpl(private val session: ClientAppSession) : PortForwardingManagerImpl(), PerClientPortForwardingManager {
  init {
    // Ports are forwarded for the controlling client, whom the tabs and the confirmations of client ports serve
    portForwardingEnabled.set(session.isController)
    forwardedPorts.adviseAddRemove(serviceLifetime) { kind, _, port ->
      val listener = application.messageBus.syncPublisher(PerClientPortListener.TOPIC)
      when (kind) {
        AddRemove.Add -> listener.portAdded(session, port)
        AddRemove.Remove -> listener.portRemoved(session, port)
      }
    }
    // A port forwarded to the client goes to it as a port of the session's model: the client listens on the counterpart
    // port and reports where, and the socket wrapper carries each connection it hands over to the port here
    forwardedPorts.view(serviceLifetime) { portLifetime, _, port ->
      if (!port.configuration.isPerClientDirectForwardedPort) return@view
      val rdPort = RdForwardedPort(port.targetPortNumber, port.counterpartPortNumber)
      rdPort.rdPortState.advise(portLifetime) { state ->
        val address = state.socketAddress
        if (address != null) port.counterpartPortNumber = address.port
        application.messageBus.syncPublisher(PerClientPortListener.TOPIC)
          .stateChanged(session, port, address?.let { ServerSocketPortState.Assigned(it.port) } ?: ServerSocketPortState.NotAssigned)
      }
      SocketWrapperForPort(portLifetime, rdPort)
      val ports = session.getProtocol().getPortForwardingModel().ports
      ports[port.targetPortNumber] = rdPort
      portLifetime.onTermination { ports.remove(port.targetPortNumber) }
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
