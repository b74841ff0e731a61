// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.ConcurrentHashMap

private val protocols = ConcurrentHashMap<ClientAppSession, IProtocol>()

/** Binds the protocol a frontend session talks over. */
fun registerProtocol(session: ClientAppSession, protocol: IProtocol) {
  protocols[session] = protocol
}

val ClientAppSession.protocol: IProtocol get() = checkNotNull(protocols[this]) { "No protocol for session $clientId" }
