// Stands in for the backend platform's registry of session transports (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.connection.wire.registry

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.wire.WireTransport
import java.util.concurrent.ConcurrentHashMap

class RegisteredTransport(val transport: WireTransport)

/** The transports of the clients' sessions, and which of them are connected now. */
class TransportRegistry {
  private val transports = ConcurrentHashMap<ClientId, RegisteredTransport>()
  private val connected = ConcurrentHashMap.newKeySet<RegisteredTransport>()

  fun register(clientId: ClientId, transport: RegisteredTransport) {
    transports[clientId] = transport
    transport.transport.lifetime.onTerminationIfAlive { transports.remove(clientId, transport); connected -= transport }
  }

  fun onConnected(transport: RegisteredTransport) { connected += transport }
  fun onDisconnected(transport: RegisteredTransport) { connected -= transport }
}
