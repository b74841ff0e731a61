package com.jetbrains.app.daemon.endpoints.runtime.shared

import kotlinx.serialization.KSerializer

/**
 * Serializers that support only sending messages. Receiving is not allowed
 * and will throw [IllegalStateException].
 */
class OutSerializers<O>(
  internal val outgoingSerializer: KSerializer<O>,
) : Serializers<Nothing, O> {

  /**
   * Nothing as the incoming type means any received text throws IllegalStateException.
   */
  override fun deserialize(text: String): Nothing {
    error("Unexpected deserialization: '${text}'")
  }

  override fun serialize(value: O): String {
    return json.encodeToString(outgoingSerializer, value)
  }
}
