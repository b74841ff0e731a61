package com.jetbrains.app.daemon.endpoints.runtime.shared

/**
 * Defines a pair of serializers for incoming (I) and outgoing (O) messages.
 * Converts between JSON and typed objects.
 *
 * @param I The type of incoming messages
 * @param O The type of outgoing messages
 */
sealed interface Serializers<I, O> {

  /**
   * Converts incoming JSON text to an object of type I.
   */
  fun deserialize(text: String): I

  /**
   * Converts an outgoing object of type O to JSON text.
   */
  fun serialize(value: O): String
}
