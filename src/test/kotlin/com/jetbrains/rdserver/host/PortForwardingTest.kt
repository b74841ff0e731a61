package com.jetbrains.rdserver.host

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.portForwarding.internal.PortForwardingManagerImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.EventQueue

class PortForwardingTest {
  private class Manager : PortForwardingManagerImpl() {
    fun forward(port: Int, preferred: Int) =
      createDirectPort(port, PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(preferred)), PortPresentation("web"), setOf("web"))
  }

  @Test
  fun `a port is forwarded, validated and filtered`() {
    val manager = Manager().apply { portForwardingEnabled.set(true) }
    lateinit var results: List<PortForwardingResult>
    EventQueue.invokeAndWait {
      results = listOf(manager.forward(8080, 18080), manager.forward(8080, 18081), manager.forward(70000, 70000))
    }
    val port = (results[0] as PortForwardingResult.Success).port
    assertTrue(results[1] is PortForwardingResult.PortAlreadyForwarded)
    assertTrue(results[2] is PortForwardingResult.PortOutOfValidRange)
    assertEquals(listOf(port), manager.getPorts("web"))
    assertEquals(listOf(port), ForwardedPortsFilter.filterBackendForwardedPorts(manager.getPorts(), 8080))
    assertEquals(listOf(port), ForwardedPortsFilter.filterFrontendForwardedPorts(manager.getPorts(), 18080))
  }
}
