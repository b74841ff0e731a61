/*
 * Replaces the incoming serializer of any Serializers while keeping its outgoing one, and holds
 * the shared json used by the implementations.
 */
@file:JvmName("SerializersKt")

package com.jetbrains.app.daemon.endpoints.runtime.shared

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

@Suppress("UNCHECKED_CAST")
fun <I, O> Serializers<*, O>.withIncoming(serializer: KSerializer<I>): Serializers<I, O> {
  // An InSerializers stays incoming-only because it has no outgoing serializer to keep.
  return when (this) {
    is InSerializers<*> -> InSerializers(
      serializer,
    ) as Serializers<I, O>

    is OutSerializers<*> -> InOutSerializers(
      serializer,
      outgoingSerializer as KSerializer<O>,
    )

    is InOutSerializers<*, *> -> InOutSerializers(
      serializer,
      outgoingSerializer as KSerializer<O>,
    )
  }
}

internal val json = Json {
  ignoreUnknownKeys = true
}
