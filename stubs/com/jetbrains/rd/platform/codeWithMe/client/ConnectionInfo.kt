// Stands in for the backend platform's connection description (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.client

import java.net.InetSocketAddress

/** The key a client shows the host to be let in. */
data class ConnectionCredentials(val connectionKey: String)

/** Where the host's session listens, how to prove the right to join it, and whether it is an unattended host. */
data class ConnectionState(
  val address: InetSocketAddress,
  val credentials: ConnectionCredentials?,
  val isUnattendedSession: Boolean = false,
)

/** What a join link resolved to. */
class ConnectionInfo(val connectionState: ConnectionState)
