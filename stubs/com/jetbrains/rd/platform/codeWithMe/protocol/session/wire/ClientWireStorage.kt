// Stands in for the backend platform's store of the clients' wires (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.protocol.session.wire

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** A client's wire: it lasts as long as the client stays connected. */
class ClientWire(private val lifetime: Lifetime) {
  fun clientLifetime(): Lifetime = lifetime
}

class ClientWireStorage {
  private val wires = ConcurrentHashMap<ClientId, ClientWire>()

  fun register(clientId: ClientId, wire: ClientWire) { wires[clientId] = wire }
  fun findClientWire(clientId: ClientId): ClientWire? = wires[clientId]
}
