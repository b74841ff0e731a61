// Stands in for the host IDE platform's generated port forwarding protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap

/** A port of the host ([portNumber]) forwarded to the client, which listens on [clientPortNumber] if it is free. */
class RdForwardedPort(val portNumber: Int, val clientPortNumber: Int = portNumber) {
  val rdPortState = OptProperty<RdPortState>()
  val connections = ViewableMap<Int, RdConnection>()
}
