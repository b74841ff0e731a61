/*
 * Reads and writes connect responses as JSON objects whose "type" field names the concrete
 * variant. To decode, the serializer reads the whole element, picks the ConnectSuccess,
 * ConnectError or Unknown serializer from "type", and decodes the same object with it, so a
 * missing or unrecognized type yields Unknown instead of an error. To encode, it serializes the
 * variant with its own serializer and then writes "type" into the resulting object. Unknown is
 * rejected on output. Both directions work only with a JSON decoder or encoder.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

@Serializable(with = ConnectResponse.Serializer::class)
@JsonClassDiscriminator(discriminator = "type")
sealed interface ConnectResponse {
  /**
   * JSON-only serializer that picks the concrete type by the "type" discriminator and
   * falls back to [Unknown] for unrecognized values.
   */
  object Serializer : KSerializer<ConnectResponse> {
    override val descriptor: SerialDescriptor = PolymorphicSerializer(ConnectResponse::class).descriptor

    override fun deserialize(decoder: Decoder): ConnectResponse {
      // Casting to JsonDecoder is what allows reading the raw element before a type is chosen, so
      // any non-JSON format fails here at once.
      val jsonDecoder: JsonDecoder = decoder as? JsonDecoder ?: error("ConnectResponse.Serializer can be used only with JSON format")
      val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject ?: error("ConnectResponse can be deserialized only from a JSON object")
      return jsonDecoder.json.decodeFromJsonElement(selectDeserializer(jsonObject), jsonObject)
    }

    private fun selectDeserializer(element: JsonObject): KSerializer<out ConnectResponse> {
      // The type is taken from a JSON primitive's content. For example, "success" selects
      // ConnectSuccess, the number 42 becomes "42" and falls to Unknown, and a JSON null, a
      // missing key or a nested object also give Unknown.
      val discriminator = (element["type"] as? JsonPrimitive)?.contentOrNull
      return when (discriminator) {
        "success" -> ConnectSuccess.serializer()
        "error" -> ConnectError.serializer()
        else -> Unknown.serializer()
      }
    }

    override fun serialize(encoder: Encoder, value: ConnectResponse) {
      val jsonEncoder: JsonEncoder = encoder as? JsonEncoder ?: error("ConnectResponse.Serializer can be used only with JSON format")
      when (value) {
        is ConnectSuccess -> doSerialize(value, ConnectSuccess.serializer(), "success", jsonEncoder)
        is ConnectError -> doSerialize(value, ConnectError.serializer(), "error", jsonEncoder)
        is Unknown -> throw IllegalArgumentException("${value::class} should not be sent over API")
      }
    }

    private fun <T> doSerialize(value: T, serializer: KSerializer<T>, discriminator: String, jsonEncoder: JsonEncoder) {
      val json = jsonEncoder.json
      val element = json.encodeToJsonElement(serializer, value)
      if (element is JsonObject) {
        val content = element.toMutableMap()
        // The discriminator is added after encoding, so the variant serializers never write it
        // themselves. Any "type" key they produced is replaced. For example, ConnectSuccess("h")
        // ends up as {"connectionHandle":"h","type":"success"}.
        content["type"] = JsonPrimitive(discriminator)
        jsonEncoder.encodeJsonElement(JsonObject(content))
      } else {
        // A variant that encodes to a primitive or array has no place for the "type" field, so it
        // is refused.
        error("${value!!::class} must be serialized to a JSON object")
      }
    }
  }

  /**
   * Stub object, returned when the received "type" discriminator is unknown to this client.
   */
  @Serializable
  @SerialName(value = "unknown_api_sealed_value")
  @JsonClassDiscriminator(discriminator = "type")
  object Unknown : ConnectResponse
}
