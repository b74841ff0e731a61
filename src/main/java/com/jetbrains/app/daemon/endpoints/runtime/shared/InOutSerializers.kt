/*
 * Converts JSON text to incoming messages and outgoing messages to JSON text, both through the
 * shared json instance, which ignores unknown keys.
 */
package com.jetbrains.app.daemon.endpoints.runtime.shared

import kotlinx.serialization.KSerializer

/**
 * Serializers that support both receiving and sending messages.
 */
class InOutSerializers<I, O>(
  private val incomingSerializer: KSerializer<I>,
  internal val outgoingSerializer: KSerializer<O>,
) : Serializers<I, O> {

  /**
   * Throws when the text is malformed or lacks required fields.
   */
  override fun deserialize(text: String): I {
    return json.decodeFromString(incomingSerializer, text)
  }

  override fun serialize(value: O): String {
    return json.encodeToString(outgoingSerializer, value)
  }
}
