// Stands in for the host IDE backend platform's session protocol access (not the real thing).
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.ConcurrentHashMap

private val protocols = ConcurrentHashMap<ClientAppSession, IProtocol>()

fun registerProtocol(session: ClientAppSession, protocol: IProtocol) {
  protocols[session] = protocol
}

fun ClientAppSession.getProtocol(): IProtocol = checkNotNull(protocols[this]) { "No protocol for session $clientId" }

val ClientAppSession.protocol: IProtocol
  @JvmName("protocolOf") get() = getProtocol()

/** The protocol of the client a project session belongs to. */
val ClientProjectSession.protocolModel: IProtocol get() = appSession.protocol
