// Stands in for the backend platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

/** Where the server socket of a forwarded port stands on the side that listens. */
sealed class ServerSocketPortState {
  object NotAssigned : ServerSocketPortState()
  class Assigned(val port: Int) : ServerSocketPortState()
  class FailedToAssign(val reason: String) : ServerSocketPortState()
}
