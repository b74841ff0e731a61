package com.jetbrains.thinclient.session

import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.connection.wire.registry.TransportRegistry

/** Keeps the transports of this client's sessions with hosts. */
internal class ThinClientTransportService {
  val transportRegistry = TransportRegistry()

  companion object {
    fun getInstance(): ThinClientTransportService = service()
  }
}
