/*
 * Loads the control-centre tab registered for the connection widget from the plugin descriptors
 * and opens its control for a controller session that has a connected wire. It then checks that
 * the third text field drives the connection idle timeout. The session and wire are registered
 * before the tab is asked whether it is available, and the tab calls run under the session's
 * client id. A typed number becomes that many seconds in ConnectionTimings, while text that fails
 * to parse turns the field red and leaves the timing alone.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.platform.codeWithMe.connection.timings.ConnectionTimings
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigInternalWidgetCustomizationSingleSide
import com.jetbrains.rd.platform.codeWithMe.transport.storage.model.Wire
import com.jetbrains.rd.platform.codeWithMe.transport.storage.model.WireEntry
import com.jetbrains.rd.platform.codeWithMe.transport.storage.model.WireStorage
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.testutil.controllerSession
import java.awt.Color
import java.awt.Container
import javax.swing.JTextField
import kotlin.time.Duration.Companion.seconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import com.jetbrains.testutil.testProject

class ConnectionConfigWidgetTabTest {
  private val project = testProject("widget")

  /**
   * Collects every JTextField in the component tree, descending into each container in the order
   * it lists its children; fields[2] below relies on that order.
   */
  private fun Container.textFields(): List<JTextField> =
    components.flatMap { if (it is JTextField) listOf(it) else (it as? Container)?.textFields().orEmpty() }

  @Test
  fun `a timeout typed in the registered tab is applied to the connection timings, text that is no number is not`() {
    val classLoader = javaClass.classLoader
    // single fails the test unless exactly one entry of that extension kind names a
    // connectionWidget class.
    val entry = PluginDescriptorLoader.load(classLoader).entries.single { it.kind == "com.intellij.controlCenterTabsCustomization" && "connectionWidget" in it.className }
    val tab = PluginDescriptorLoader.create(entry, classLoader) as ConnectionConfigInternalWidgetCustomizationSingleSide
    val session = controllerSession("widget-guest")
    ClientSessionsManager.registerAppSession(session)
    WireStorage.getInstance().register(session.clientId, WireEntry(Wire().apply { connect() }))
    val lifetime = LifetimeDefinition()
    try {
      ClientId.withClientId(session.clientId) {
        assertTrue(tab.isAvailable(project))
        val fields = tab.getControl(lifetime, project).factory().textFields()
        // the direct and UI ping delays, then the idle timeout, the pings interval and the termination delay
        assertEquals(5, fields.size)
        fields[2].text = "45"
        assertEquals(45.seconds, ConnectionTimings.instance.connectionIdleTimeoutSetting().value)
        // text that is no number fails the field's check and leaves the timing as it was
        fields[2].text = "4x"
        assertEquals(Color.RED, fields[2].foreground)
      }
      // Read again after leaving the client-id block: the rejected "4x" must not have changed the
      // 45-second value.
      assertEquals(45.seconds, ConnectionTimings.instance.connectionIdleTimeoutSetting().value)
    }
    finally {
      lifetime.terminate()
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}
