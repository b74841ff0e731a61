/*
 * Encodes and decodes the command-execution response family as JSON, choosing the concrete class
 * by a "type" string. Decoding reads the whole element as an object, looks at its "type" value and
 * hands that same object to the matching class serializer, so a missing or unrecognized type
 * yields the Unknown object instead of failing. Encoding does the reverse: it serializes the
 * concrete value to an object and then adds the "type" key. Both directions need a JSON encoder or
 * decoder and reject any other format.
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

@Serializable(with = ExecuteCommandResponse.Serializer::class)
@JsonClassDiscriminator("type")
sealed interface ExecuteCommandResponse {
    /**
     * Only JSON is supported because both directions work on JsonElement trees rather than on the
     * generic encoder API.
     */
    object Serializer : KSerializer<ExecuteCommandResponse> {
        /**
         * Reuses the polymorphic descriptor so the schema is reported as polymorphic over the
         * interface, even though encoding and decoding below are done by hand.
         */
        override val descriptor: SerialDescriptor = PolymorphicSerializer(ExecuteCommandResponse::class).descriptor

        override fun deserialize(decoder: Decoder): ExecuteCommandResponse {
            val jsonDecoder = decoder as? JsonDecoder
                ?: throw IllegalStateException("ExecuteCommandResponse.Serializer can be used only with JSON format")
            // Decoding the full element first lets the discriminator be read before any class is
            // chosen; arrays, primitives and null are rejected here.
            val json = jsonDecoder.decodeJsonElement() as? JsonObject
                ?: throw IllegalStateException("ExecuteCommandResponse can be deserialized only from a JSON object")
            val deserializer = selectDeserializer(json)
            // Goes through the same Json instance, so its configuration applies; for example, an
            // object with "type":"error" is decoded by the error class serializer.
            return jsonDecoder.json.decodeFromJsonElement(deserializer, json)
        }

        // Picks the serializer by the "type" discriminator; unrecognized values map to Unknown
        private fun selectDeserializer(json: JsonObject) = when ((json["type"] as? JsonPrimitive)?.contentOrNull) {
            "success" -> ExecuteCommandSuccess.serializer()
            "error" -> ExecuteCommandError.serializer()
            else -> Unknown.serializer()
        }

        override fun serialize(encoder: Encoder, value: ExecuteCommandResponse) {
            val jsonEncoder = encoder as? JsonEncoder
                ?: throw IllegalStateException("ExecuteCommandResponse.Serializer can be used only with JSON format")
            when (value) {
                is ExecuteCommandSuccess -> doSerialize(value, ExecuteCommandSuccess.serializer(), "success", jsonEncoder)
                is ExecuteCommandError -> doSerialize(value, ExecuteCommandError.serializer(), "error", jsonEncoder)
                is Unknown -> throw IllegalArgumentException("${value::class} should not be sent over API")
            }
        }

        private fun <T : Any> doSerialize(
            value: T,
            serializer: KSerializer<T>,
            discriminatorValue: String,
            jsonEncoder: JsonEncoder,
        ) {
            val serializedValue = jsonEncoder.json.encodeToJsonElement(serializer, value) as? JsonObject
                ?: throw IllegalStateException("${value::class} must be serialized to a JSON object")
            // put replaces any "type" entry the class serializer produced, so the written
            // discriminator always matches the branch chosen in serialize.
            val valueWithTypeDiscriminator = serializedValue.toMutableMap().apply {
                put("type", JsonPrimitive(discriminatorValue))
            }
            jsonEncoder.encodeJsonElement(JsonObject(valueWithTypeDiscriminator))
        }
    }

    /**
     * Its serial name is not one of the discriminator values matched above; Unknown is reached
     * only through the else branch.
     */
    @Serializable
    @SerialName("unknown_api_sealed_value")
    object Unknown : ExecuteCommandResponse
}
