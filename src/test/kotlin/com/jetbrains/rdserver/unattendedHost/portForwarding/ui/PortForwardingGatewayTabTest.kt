/*
 * Checks the port forwarding tab against the per-client forwarding manager of a registered
 * controller session. A port forwarded before the tab is built and one forwarded after it both
 * show as rows. Two typed rows for host port 8081 lead to only one new forwarded port. A host port
 * above the valid range turns its field red and disables Apply.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.testutil.all
import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.portForwarding.internal.PerClientPortForwardingManagerImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.testutil.keyOnlyProtocol
import com.jetbrains.testutil.testProject
import java.awt.Color
import java.awt.EventQueue
import javax.swing.AbstractButton
import javax.swing.JLabel
import javax.swing.JTextField
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PortForwardingGatewayTabTest {
  private val session = ClientAppSessionImpl(ClientId("ports-controller"), ClientKind.CONTROLLER)
  /**
   * Looked up lazily, so it is first resolved in forward, after the services are registered. It is
   * cast to the implementation for tryCreatePort and ports.
   */
  private val manager by lazy { PerClientPortForwardingManager.getInstance(session) as PerClientPortForwardingManagerImpl }


  /**
   * Runs tryCreatePort on the event thread and blocks there until it finishes; the attributes
   * carry the client-side port.
   */
  private fun forward(port: Int, clientPort: Int) = EventQueue.invokeAndWait {
    runBlocking { manager.tryCreatePort(port, PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(clientPort))) }
  }

  @Test
  fun `the tab shows the client's ports and forwards a port typed in it, a port the manager or the field refuses is not forwarded`() {
    registerProtocol(session, keyOnlyProtocol())
    ClientSessionsManager.registerAppSession(session)
    val descriptor = PluginDescriptorLoader.load(javaClass.classLoader)
    PluginDescriptorLoader.registerServices(descriptor, javaClass.classLoader)
    val entry = descriptor.entries.single { it.className == PortForwardingGatewayTab::class.java.name }
    val tab = PluginDescriptorLoader.create(entry, javaClass.classLoader) as PortForwardingGatewayTab
    val lifetime = LifetimeDefinition()
    try {
      forward(8080, 18080)
      val control = tab.getControl(lifetime, testProject("ports")).factory()
      fun fields() = control.all().filterIsInstance<JTextField>()
      fun button(text: String) = control.all().filterIsInstance<AbstractButton>().first { it.text == text }
      // a row of name, host port and client port for each port, also for one the manager forwards later
      forward(9090, 9090)
      assertEquals(listOf("", "8080", "18080", "", "9090", "9090"), fields().map { it.text })

      EventQueue.invokeAndWait { repeat(2) { button("Add port").doClick() } }
      // This list is kept, so typed[10] still points at the second new row's host port field later
      // on.
      val typed = fields()
      EventQueue.invokeAndWait {
        // With two existing rows of three fields each, index 7 is the first new row's host port
        // and index 10 is the second's.
        typed[7].text = "8081"
        typed[10].text = "8081"
        button("Apply").doClick()
      }
      EventQueue.invokeAndWait {}
      // Ports come in creation order: the two forwarded through the manager, then the single
      // accepted 8081.
      assertEquals(listOf(8080, 9090, 8081), manager.ports.map { it.targetPortNumber })
      // the second 8081 is refused by the manager's validator, whose message the row's status shows
      assertTrue(control.all().any { it is JLabel && it.toolTipText == "Port 8081 is already forwarded" })

      // a port out of range fails the field's check and cannot be applied
      EventQueue.invokeAndWait { typed[10].text = "70000" }
      // 70000 is above 65535, the highest TCP port.
      assertEquals(Color.RED, typed[10].foreground)
      assertFalse(button("Apply").isEnabled)
      // a valid client port in a new row keeps the error of its host port
      EventQueue.invokeAndWait { typed[10].text = "8082"; button("Add port").doClick() }
      // After the latest Add port, the last three fields are the new row's name, host port and
      // client port.
      val row = fields().takeLast(3)
      EventQueue.invokeAndWait { row[1].text = "70000"; row[2].text = "8084" }
      assertFalse(button("Apply").isEnabled)
    }
    finally {
      lifetime.terminate()
      ClientSessionsManager.unregisterAppSession(session)
      session.dispose()
    }
  }
}
