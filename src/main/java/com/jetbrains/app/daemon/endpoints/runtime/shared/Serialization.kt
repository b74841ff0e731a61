/*
 * Helpers for JSON messages tagged by a "type" field: serialize encodes a value as an object and
 * adds the tag, while deserialize reads the tag and lets the caller choose the strategy.
 */
package com.jetbrains.app.daemon.endpoints.runtime.shared

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

fun <T : Any> serialize(encoder: Encoder, serializer: SerializationStrategy<T>, value: T, discriminatorValue: String) {
  require(encoder is JsonEncoder) { "$encoder is not a JSON encoder" }
  val element = encoder.json.encodeToJsonElement(serializer, value)
  check(element is JsonObject) { "${value::class} must be serialized to a JSON object" }
  // Copying into a mutable map means any "type" key the value produced is overwritten.
  val withDiscriminator = element.toMutableMap()
  withDiscriminator["type"] = JsonPrimitive(discriminatorValue)
  encoder.encodeJsonElement(JsonObject(withDiscriminator))
}

fun <T : Any> deserialize(decoder: Decoder, serializer: (String?) -> DeserializationStrategy<T>): T {
  require(decoder is JsonDecoder) { "$decoder is not a JSON decoder" }
  val element = decoder.decodeJsonElement()
  check(element is JsonObject) { "$element can be deserialized only from a JSON object" }
  // Null when "type" is missing or JSON null; a non-primitive "type" makes jsonPrimitive throw.
  val type = element["type"]?.jsonPrimitive?.contentOrNull
  // The whole object, "type" included, is decoded, so the chosen strategy must accept or ignore
  // that key.
  return decoder.json.decodeFromJsonElement(serializer(type), element)
}
