// Stands in for the host IDE platform's generated port forwarding protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import java.util.concurrent.ConcurrentHashMap

class PortForwardingModel {
  val askReverseForwardingConfirmation: RdCall<Int, Boolean> = RdCall()
}

private val models = ConcurrentHashMap<IProtocol, PortForwardingModel>()

fun IProtocol.getPortForwardingModel(): PortForwardingModel = models.computeIfAbsent(this) { PortForwardingModel() }
