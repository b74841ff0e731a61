/*
 * Drives the per-client port forwarding manager through a controller session and a guest session.
 * The controller's first request for 8080 succeeds, a second request for 8080 is refused as
 * already forwarded, and 70000 is refused as out of range. The guest's request throws instead of
 * returning a result. The one forwarded port is then found by its "web" tag and by the backend and
 * frontend filters.
 */
package com.jetbrains.rdserver.host

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.portForwarding.internal.PerClientPortForwardingManagerImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.guestSession
import com.jetbrains.testutil.keyOnlyProtocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.EventQueue

class PortForwardingTest {
  /**
   * Runs the suspending tryCreatePort to completion, with preferred placed in the port's
   * attributes and the tag "web", so getPorts("web") finds the port.
   */
  private fun PerClientPortForwardingManagerImpl.forward(port: Int, preferred: Int) = runBlocking {
    tryCreatePort(port, PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(preferred)), PortPresentation("web"), setOf("web"))
  }

  @Test
  fun `a controller's port is forwarded, validated and filtered, a guest's is refused`() {
    // Only the controller session gets a protocol, registered before its manager is built.
    val manager = PerClientPortForwardingManagerImpl(controllerSession("web-controller").also { registerProtocol(it, keyOnlyProtocol()) })
    val guestManager = PerClientPortForwardingManagerImpl(guestSession("web-guest"))
    lateinit var results: List<PortForwardingResult>
    // The calls run on the event dispatch thread; results is lateinit because it is only assigned
    // inside this block.
    EventQueue.invokeAndWait {
      // Order matters: the second 8080 request fails only because the first already holds the
      // port, and 70000 lies above 65535, the highest TCP port.
      results = listOf(manager.forward(8080, 18080), manager.forward(8080, 18081), manager.forward(70000, 70000))
      // The guest's manager throws IllegalArgumentException rather than returning a
      // PortForwardingResult.
      assertThrows(IllegalArgumentException::class.java) { guestManager.forward(8080, 18080) }
    }
    val port = (results[0] as PortForwardingResult.Success).port
    assertTrue(results[1] is PortForwardingResult.PortAlreadyForwarded)
    assertTrue(results[2] is PortForwardingResult.PortOutOfValidRange)
    assertEquals(listOf(port), manager.getPorts("web"))
    // The backend filter finds the port by its host-side number 8080, and the frontend filter
    // below by 18080, the first call's preferred value.
    assertEquals(listOf(port), ForwardedPortsFilter.filterBackendForwardedPorts(manager.getPorts(), 8080))
    assertEquals(listOf(port), ForwardedPortsFilter.filterFrontendForwardedPorts(manager.getPorts(), 18080))
    manager.dispose()
  }
}
