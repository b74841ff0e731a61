package com.jetbrains.app.daemon.endpoints.runtime.shared

import kotlinx.serialization.KSerializer

/**
 * Serializers that support only receiving messages. Sending is not allowed
 * and will throw [IllegalStateException].
 */
class InSerializers<I>(
  private val incomingSerializer: KSerializer<I>,
) : Serializers<I, Nothing> {

  /**
   * Uses the shared json instance, which ignores unknown keys in incoming text.
   */
  override fun deserialize(text: String): I {
    return json.decodeFromString(incomingSerializer, text)
  }

  /**
   * Nothing has no values, so this cannot be reached through a typed call.
   */
  override fun serialize(value: Nothing): String {
    error("Unexpected serialization: '${value}'")
  }
}
