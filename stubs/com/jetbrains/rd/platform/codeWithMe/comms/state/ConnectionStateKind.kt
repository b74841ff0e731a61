// Stands in for the backend platform's client connection states (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.comms.state

sealed class ConnectionStateKind {
  object Connecting : ConnectionStateKind()
  object Connected : ConnectionStateKind()
  /** The client gave up the connection, with the exit code and message it reports. */
  data class Terminated(val exitCode: Int, val message: String) : ConnectionStateKind()
}
