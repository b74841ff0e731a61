// Stands in for the frontend platform's protocol set-up points (not the real thing).
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.ISerializers
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler

/** The frontend protocol's scheduler: one thread that runs the protocol's work in order. */
class RdDispatcher(lifetime: Lifetime) : IScheduler by SingleThreadScheduler(lifetime, "RdDispatcher")

/** Registers serializers on a new protocol before its models are bound. */
interface RdStartUpSerializerRegistrar {
  fun register(serializers: ISerializers)

  companion object {
    val EP_NAME = ExtensionPointName<RdStartUpSerializerRegistrar>("com.intellij.rdclient.startUpSerializerRegistrar")
  }
}

/** Sets up a new frontend protocol. */
interface FrontendProtocolInitializer {
  fun initialize(protocol: IProtocol)

  companion object {
    val EP_NAME = ExtensionPointName<FrontendProtocolInitializer>("com.intellij.rdclient.protocolInitializer")
  }
}
