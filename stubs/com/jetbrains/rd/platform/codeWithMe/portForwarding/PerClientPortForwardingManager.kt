// Stands in for the backend platform's per-client port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession

/** The ports forwarded between the host and one client's session. */
interface PerClientPortForwardingManager : PortForwardingManager {
  /** Forwards [portNumber] as [configuration] says; the result tells why a port is refused. */
  suspend fun tryCreatePort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation = PortPresentation(),
    labels: Set<String> = emptySet(),
  ): PortForwardingResult

  companion object {
    /** The session's manager: its service of this type. */
    @JvmStatic
    fun getInstance(session: ClientAppSession): PerClientPortForwardingManager =
      checkNotNull(session.getService(PerClientPortForwardingManager::class.java)) { "No port forwarding for session ${session.clientId}" }
  }
}
