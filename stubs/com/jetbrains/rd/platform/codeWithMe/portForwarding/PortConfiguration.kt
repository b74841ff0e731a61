// Stands in for the host IDE platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortConfiguration {
  /** A TCP port forwarded to the host (DIRECT) or to a client (REVERSED); per client or for all. */
  interface TcpForwarding : PortConfiguration {
    val type: PortType
    val direction: PortDirectionType
    val isPerClient: Boolean
  }

  interface UrlExposure : PortConfiguration {
    val exposedUrl: String
  }
}
