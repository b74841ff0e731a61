/*
 * Creates a JetBrainsAppDiscoveryRequest by applying the given block to a fresh Builder; build
 * fails if either field is left unset.
 */
@file:JvmName("JetBrainsAppDiscoveryRequestKt")

package com.jetbrains.app.daemon.endpoints.system.shared.model

public fun JetBrainsAppDiscoveryRequest(block: JetBrainsAppDiscoveryRequest.Builder.() -> Unit):
    JetBrainsAppDiscoveryRequest {
  val builder = JetBrainsAppDiscoveryRequest.Builder()
  builder.block()
  return builder.build()
}
