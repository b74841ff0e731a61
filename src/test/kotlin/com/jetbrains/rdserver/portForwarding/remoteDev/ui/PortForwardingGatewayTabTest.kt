package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.testutil.all
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.portForwarding.PerProjectPortForwardingPersistentManager
import com.jetbrains.rdserver.portForwarding.internal.PerClientPortForwardingManagerImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.testProject
import java.awt.EventQueue
import javax.swing.AbstractButton
import javax.swing.JTextField
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PortForwardingGatewayTabTest {
  private lateinit var manager: PerClientPortForwardingManagerImpl
  private val session = object : ClientAppSession by controllerSession("older-tab-guest") {
    override fun <T : Any> getService(serviceClass: Class<T>): T? = serviceClass.cast(manager)
  }


  @Test
  fun `a row added in the older tab is cancelled, or forwarded on accept and removed again`() {
    manager = PerClientPortForwardingManagerImpl(session).apply { portForwardingEnabled.set(true) }
    ClientSessionsManager.registerAppSession(session)
    val entry = PluginDescriptorLoader.load(javaClass.classLoader).entries.single { it.className == PortForwardingGatewayTab::class.java.name }
    val tab = PluginDescriptorLoader.create(entry, javaClass.classLoader) as PortForwardingGatewayTab
    val project = testProject("older-ports")
    val lifetime = LifetimeDefinition()
    try {
      EventQueue.invokeAndWait { runBlocking { manager.tryCreatePort(8080, PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(8080))) } }
      val control = tab.getControl(lifetime, project).factory()
      fun fields() = control.all().filterIsInstance<JTextField>().map { it.text }
      fun buttons() = control.all().filterIsInstance<AbstractButton>()
      fun button(text: String) = buttons().first { it.text == text }
      val accept = buttons().single { it.name == BeCommonBehavior.DIALOG_ACCEPT_BUTTON.name }
      val cancel = buttons().single { it.name == BeCommonBehavior.DIALOG_CANCEL_BUTTON.name }
      assertEquals(listOf("", "8080"), fields())
      assertFalse(cancel.isEnabled)

      // a new row waits for its port; cancel drops it
      EventQueue.invokeAndWait { button("Add port").doClick() }
      assertTrue(cancel.isEnabled)
      assertFalse(accept.isEnabled)
      EventQueue.invokeAndWait { control.all().filterIsInstance<JTextField>()[3].text = "8081" }
      assertTrue(accept.isEnabled)
      EventQueue.invokeAndWait { cancel.doClick() }
      assertEquals(listOf("", "8080"), fields())
      assertEquals(listOf(8080), manager.ports.map { it.targetPortNumber })

      // accepted, the row's port is forwarded and kept among the project's ports
      EventQueue.invokeAndWait { button("Add port").doClick() }
      EventQueue.invokeAndWait { control.all().filterIsInstance<JTextField>()[3].text = "8081" }
      EventQueue.invokeAndWait { accept.doClick() }
      EventQueue.invokeAndWait {}
      assertEquals(listOf(8080, 8081), manager.ports.map { it.targetPortNumber })
      assertEquals(setOf(8081), PerProjectPortForwardingPersistentManager.getInstance(project).projectPorts)
      assertEquals(listOf("", "8080", "", "8081"), fields())
      assertFalse(cancel.isEnabled)

      // its remove button stops forwarding it, and the manager's news drops the row
      EventQueue.invokeAndWait { buttons().filter { it.text == "Remove" }[1].doClick() }
      assertEquals(listOf(8080), manager.ports.map { it.targetPortNumber })
      assertEquals(listOf("", "8080"), fields())
    }
    finally {
      lifetime.terminate()
      manager.dispose()
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}
