/*
 * Runs port forwarding end to end for a registered controller session. A row is added in the tab
 * with the host server socket's port and a free client port, then applied. The row shows as
 * waiting until frontend forwarded ports are created on the same protocol's forwarding model. Four
 * bytes written to the client port then reach the host socket, which sends them back reversed, so
 * "ping" returns as "gnip".
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.testutil.all
import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.getPortForwardingModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.portForwarding.FrontendForwardedPorts
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.testutil.keyOnlyProtocol
import com.jetbrains.testutil.testProject
import java.awt.EventQueue
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import javax.swing.AbstractButton
import javax.swing.JLabel
import javax.swing.JTextField
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ForwardedPortTrafficTest {

  @Test
  fun `a row added in the tab waits until the client listens on its client port, whose bytes then reach the host port and come back`() {
    val classLoader = javaClass.classLoader
    val descriptor = PluginDescriptorLoader.load(classLoader)
    PluginDescriptorLoader.registerServices(descriptor, classLoader)
    val session = ClientAppSessionImpl(ClientId("forwarding-client"), ClientKind.CONTROLLER)
    val protocol = keyOnlyProtocol()
    registerProtocol(session, protocol)
    ClientSessionsManager.registerAppSession(session)
    val lifetime = LifetimeDefinition()
    // A backlog of 1 is enough, since only one connection is accepted.
    val host = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    // Binding port 0 makes the system pick a free port; the socket is closed at once, so only the
    // number is kept for the client side to listen on.
    val clientPort = ServerSocket(0).use { it.localPort }
    try {
      val entry = descriptor.entries.single { it.className == PortForwardingGatewayTab::class.java.name }
      val control = (PluginDescriptorLoader.create(entry, classLoader) as PortForwardingGatewayTab).getControl(lifetime, testProject("ports")).factory()
      // button finds the first button with the given text anywhere in the tab; waiting looks for
      // the status label whose tooltip names the client port.
      fun button(text: String) = control.all().filterIsInstance<AbstractButton>().first { it.text == text }
      fun waiting() = control.all().any { it is JLabel && it.toolTipText == "Waiting for port $clientPort to listen" }

      EventQueue.invokeAndWait { button("Add port").doClick() }
      EventQueue.invokeAndWait {
        val fields = control.all().filterIsInstance<JTextField>()
        // Fields 1 and 2 are taken as the new row's host and client port.
        fields[1].text = host.localPort.toString()
        fields[2].text = clientPort.toString()
        button("Apply").doClick()
      }
      // The empty invokeAndWait lets the events queued by Apply run before the check.
      EventQueue.invokeAndWait {}
      assertTrue(waiting())
      EventQueue.invokeAndWait { FrontendForwardedPorts(lifetime, protocol.getPortForwardingModel()) }
      EventQueue.invokeAndWait {} // the client's answer
      assertFalse(waiting())

      // The daemon thread cannot keep the JVM running if accept never returns; it reads exactly
      // four bytes and answers with them reversed.
      thread(isDaemon = true) { host.accept().use { it.getOutputStream().write(it.getInputStream().readNBytes(4).reversedArray()) } }
      Socket(InetAddress.getLoopbackAddress(), clientPort).use {
        // The 10-second read timeout makes the test fail instead of hanging when nothing comes
        // back.
        it.soTimeout = 10_000
        it.getOutputStream().write("ping".toByteArray())
        assertEquals("gnip", String(it.getInputStream().readNBytes(4)))
      }
    }
    finally {
      lifetime.terminate()
      ClientSessionsManager.unregisterAppSession(session)
      session.dispose()
      host.close()
    }
  }
}
