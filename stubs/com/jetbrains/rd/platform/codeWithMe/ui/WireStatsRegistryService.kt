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

  companion object {
    fun getInstance(): WireStatsRegistryService = service()
  }
}
