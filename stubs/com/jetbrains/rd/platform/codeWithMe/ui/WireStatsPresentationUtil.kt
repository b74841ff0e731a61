// Stands in for the backend platform's wire traffic text (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.ui

object WireStatsPresentationUtil {
  fun getWireStatsPresentableText(wires: List<WireStatsRegistryService.RegisteredWire>): String =
    wires.joinToString("; ") { "${it.name}: ${it.bytesSent} B sent, ${it.bytesReceived} B received" }
}
