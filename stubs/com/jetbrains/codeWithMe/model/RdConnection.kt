// Stands in for the host IDE platform's generated port forwarding protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Signal

class RdConnection(val connectionId: Int, val clientInitiatedPortNumber: Int) {
  var scheduler: IScheduler? = null
  val ready = Signal<Unit>()
  val toDestinationSocket = Signal<DebugTrafficInfo>()
  val toServerSocket = Signal<DebugTrafficInfo>()
  val acceptedConnectionSocketInputShutdown = Signal<Unit>()
  val acceptedConnectionSocketOutputShutdown = Signal<Unit>()
  val destinationSocketInputShutdown = Signal<Unit>()
  val destinationSocketOutputShutdown = Signal<Unit>()
}
