// Stands in for the backend platform's registry of wire traffic counters (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.ui

import com.intellij.openapi.components.service
import java.util.concurrent.CopyOnWriteArrayList

class WireStatsRegistryService {
  class RegisteredWire(val name: String) {
    @Volatile var bytesSent = 0L
    @Volatile var bytesReceived = 0L
  }

  val registeredWires: MutableList<RegisteredWire> = CopyOnWriteArrayList()

  /** Counts the traffic of [wire] while [lifetime] lasts. */
  fun registerWire(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, wire: com.jetbrains.rd.platform.codeWithMe.connection.ClientWire) {
    val registered = RegisteredWire(wire.id)
    registeredWires += registered
    lifetime.onTerminationIfAlive { registeredWires -= registered }
  }

  companion object {
    fun getInstance(): WireStatsRegistryService = service()
  }
}
