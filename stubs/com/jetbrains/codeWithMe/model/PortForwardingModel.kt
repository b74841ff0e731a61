// Stands in for the host IDE platform's generated port forwarding protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.concurrent.ConcurrentHashMap

class PortForwardingModel {
  val askReverseForwardingConfirmation: RdCall<Int, Boolean> = RdCall()
  /** Asks the client to open an address in its browser. */
  val openUrlInBrowser: Signal<String> = Signal()
  /** The host's ports forwarded to the client, by host port number. */
  val ports: ViewableMap<Int, RdForwardedPort> = ViewableMap()
}

private val models = ConcurrentHashMap<IProtocol, PortForwardingModel>()

fun IProtocol.getPortForwardingModel(): PortForwardingModel = models.computeIfAbsent(this) { PortForwardingModel() }

val IProtocol.portForwardingModel: PortForwardingModel
  @JvmName("portForwardingModelOf") get() = getPortForwardingModel()
