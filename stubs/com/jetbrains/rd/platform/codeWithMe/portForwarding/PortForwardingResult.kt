// Stands in for the host IDE platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()

  sealed class Error(val message: String) : PortForwardingResult()
  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")
  class PortOutOfValidRange(val portNumber: Int, val validRange: IntRange) : Error("Port $portNumber is out of $validRange")
  class CyclicForwardingError(val portNumber: Int) : Error("Forwarding port $portNumber would cause a cycle")
  class DeclinedByUsers(val portNumber: Int) : Error("Forwarding port $portNumber was declined")

  override fun toString(): String = javaClass.simpleName + ((this as? Error)?.let { ": " + it.message } ?: "")
}
