/*
 * Checks the port forwarding tab against a live manager and socket. A controller session gets a
 * protocol, the tab is created from its plugin descriptor entry, and 8080 is forwarded before the
 * tab builds its control. The test then adds rows: a cancelled row disappears and an accepted row
 * is forwarded and stored among the project's ports. Bytes sent to the accepted row's client port
 * reach a real host socket and come back. A duplicate port is refused with a tooltip, and removing
 * a row stops forwarding it. Each row shows two text fields, so row n's port field is at index 2n
 * + 1.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.testutil.all
import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.getPortForwardingModel
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.portForwarding.FrontendForwardedPorts
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.rdserver.portForwarding.PerProjectPortForwardingPersistentManager
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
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
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PortForwardingGatewayTabTest {
  /**
   * One session for the whole test; it is registered, given a protocol and disposed inside the
   * test.
   */
  private val session = ClientAppSessionImpl(ClientId("older-tab-controller"), ClientKind.CONTROLLER)
  /**
   * Lazy, so the manager is looked up only after the test has registered the plugin's services.
   */
  private val manager by lazy { PerClientPortForwardingManager.getInstance(session) }


  @Test
  fun `a row added in the older tab is cancelled, or forwarded on accept, carries bytes and is removed again, a duplicate is refused`() {
    val protocol = keyOnlyProtocol()
    registerProtocol(session, protocol)
    ClientSessionsManager.registerAppSession(session)
    val descriptor = PluginDescriptorLoader.load(javaClass.classLoader)
    PluginDescriptorLoader.registerServices(descriptor, javaClass.classLoader)
    // The tab is created through its descriptor entry, as the plugin declares it; single fails if
    // the class is listed zero or several times.
    val entry = descriptor.entries.single { it.className == PortForwardingGatewayTab::class.java.name }
    val tab = PluginDescriptorLoader.create(entry, javaClass.classLoader) as PortForwardingGatewayTab
    val project = testProject("older-ports")
    val lifetime = LifetimeDefinition()
    // Port 0 takes any free port, with a backlog of 1 and bound to loopback only; this socket is
    // the host service the new row forwards to.
    val host = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    val hostPort = host.localPort.toString()
    try {
      FrontendForwardedPorts(lifetime, protocol.getPortForwardingModel())
      // Forwarded before the tab's control is built, so the control starts with one row whose port
      // field reads "8080".
      EventQueue.invokeAndWait { runBlocking { manager.tryCreatePort(8080, PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(8080))) } }
      // Every later lookup walks this one component tree, so buttons and fields are found by type,
      // text or name.
      val control = tab.getControl(lifetime, project).factory()
      fun fields() = control.all().filterIsInstance<JTextField>().map { it.text }
      // Setting text runs on the event dispatch thread, as Swing requires. Index 3 is the second
      // row's port field and index 5 the third row's.
      fun type(index: Int, text: String) = EventQueue.invokeAndWait { control.all().filterIsInstance<JTextField>()[index].text = text }
      fun buttons() = control.all().filterIsInstance<AbstractButton>()
      fun button(text: String) = buttons().first { it.text == text }
      val accept = buttons().single { it.name == BeCommonBehavior.DIALOG_ACCEPT_BUTTON.name }
      val cancel = buttons().single { it.name == BeCommonBehavior.DIALOG_CANCEL_BUTTON.name }
      // One row: an empty first field and the port field "8080".
      assertEquals(listOf("", "8080"), fields())
      // Cancel is disabled while no row is waiting to be accepted.
      assertFalse(cancel.isEnabled)

      // a new row waits for its port; cancel drops it
      EventQueue.invokeAndWait { button("Add port").doClick() }
      // A pending row enables cancel, but accept stays disabled until the row has a port.
      assertTrue(cancel.isEnabled)
      assertFalse(accept.isEnabled)
      type(3, hostPort)
      assertTrue(accept.isEnabled)
      EventQueue.invokeAndWait { cancel.doClick() }
      // Cancelling drops the pending row, and the manager still forwards only 8080.
      assertEquals(listOf("", "8080"), fields())
      assertEquals(listOf(8080), manager.ports.map { it.targetPortNumber })

      // accepted, the row's port is forwarded and kept among the project's ports, and the client port its row shows
      // (a free one, as the host port itself is taken here) carries bytes to the host port and back
      EventQueue.invokeAndWait { button("Add port").doClick() }
      // The host socket's own port goes into the new row, index 3.
      type(3, hostPort)
      EventQueue.invokeAndWait { accept.doClick() }
      // An empty invokeAndWait lets events queued by the accept click run before the checks.
      EventQueue.invokeAndWait {}
      assertEquals(listOf(8080, host.localPort), manager.ports.map { it.targetPortNumber })
      // The project keeps only the port added through the tab, not 8080, which went straight to
      // the manager.
      assertEquals(setOf(host.localPort), PerProjectPortForwardingPersistentManager.getInstance(project).projectPorts)
      // The accepted row stays, with an empty first field and the host port in its port field.
      assertEquals(listOf("", "8080", "", hostPort), fields())
      assertFalse(cancel.isEnabled)
      EventQueue.invokeAndWait {} // the client's answer
      // Rows show their client ports as "localhost:<port>" labels; the last such label belongs to
      // the newest row.
      val clientPort = control.all().filterIsInstance<JLabel>().mapNotNull { it.text?.removePrefix("localhost:")?.toIntOrNull() }.last()
      // The host side reads 4 bytes and writes them back reversed, on a daemon thread so a hung
      // accept cannot keep the JVM alive.
      thread(isDaemon = true) { host.accept().use { it.getOutputStream().write(it.getInputStream().readNBytes(4).reversedArray()) } }
      // Writing "pong" to the client port must come back as "gnop", proving the bytes passed
      // through the forward both ways; a 10 second read timeout bounds the wait.
      Socket(InetAddress.getLoopbackAddress(), clientPort).use {
        it.soTimeout = 10_000
        it.getOutputStream().write("pong".toByteArray())
        assertEquals("gnop", String(it.getInputStream().readNBytes(4)))
      }

      // a port already forwarded is refused, and the row's status icon tells why
      EventQueue.invokeAndWait { button("Add port").doClick() }
      // The third row's port field gets 8080, which the manager already forwards.
      type(5, "8080")
      EventQueue.invokeAndWait { accept.doClick() }
      EventQueue.invokeAndWait {}
      // The refusal shows as a status label's tooltip; the pending row is then cancelled.
      assertTrue(control.all().any { it is JLabel && it.toolTipText == "Port 8080 is already forwarded" })
      EventQueue.invokeAndWait { cancel.doClick() }

      // its remove button stops forwarding it, and the manager's news drops the row
      EventQueue.invokeAndWait { buttons().filter { it.text == "Remove" }[1].doClick() }
      // After the removal the manager forwards only 8080, and the tab shows one row again.
      assertEquals(listOf(8080), manager.ports.map { it.targetPortNumber })
      assertEquals(listOf("", "8080"), fields())
    }
    finally {
      // Ends the frontend binding and the tab's control before the session is unregistered and
      // disposed; the host socket is closed last.
      lifetime.terminate()
      ClientSessionsManager.unregisterAppSession(session)
      session.dispose()
      host.close()
    }
  }
}
