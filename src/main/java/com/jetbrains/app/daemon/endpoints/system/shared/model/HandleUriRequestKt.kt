/*
 * Creates a HandleUriRequest by applying the given block to a fresh Builder.
 */
@file:JvmName("HandleUriRequestKt")

package com.jetbrains.app.daemon.endpoints.system.shared.model

public fun HandleUriRequest(block: HandleUriRequest.Builder.() -> Unit): HandleUriRequest {
  val builder = HandleUriRequest.Builder()
  builder.block()
  return builder.build()
}
