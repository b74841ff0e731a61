/*
 * Models SSH errors as a sealed family that travels as JSON objects carrying an "errorType" field
 * naming the concrete error. Its private serializer works only with the JSON format. On decode it
 * reads the whole object, maps the errorType string to a subtype serializer and decodes with it.
 * On encode it serializes the subtype to an object and then adds the matching errorType. Unknown
 * is only ever chosen while decoding and is refused when encoding.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.contentOrNull

@Serializable(with = SshError.Serializer::class)
@JsonClassDiscriminator("errorType")
public sealed interface SshError {
    /**
     * The serializer selected when errorType is absent or matches none of the listed names.
     */
    @Serializable
    @SerialName(value = "unknown_api_sealed_value")
    public object Unknown : SshError

    private object Serializer : kotlinx.serialization.KSerializer<SshError> {
        /**
         * Reuses the polymorphic descriptor of SshError rather than describing any one subtype.
         */
        override val descriptor: SerialDescriptor = PolymorphicSerializer(SshError::class).descriptor

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SshError {
            // Any non-JSON decoder ends here with an IllegalStateException from error().
            val jsonDecoder = decoder as? kotlinx.serialization.json.JsonDecoder ?: error("SshError.Serializer can be used only with JSON format")
            // The whole element is read up front so its errorType can be checked before a
            // serializer is chosen; arrays and primitives are rejected.
            val input = jsonDecoder.decodeJsonElement() as? kotlinx.serialization.json.JsonObject ?: error("SshError can be deserialized only from a JSON object")
            val serializer = selectDeserializer(input)

            // The object handed on still contains the errorType key alongside the subtype's own
            // fields.
            return jsonDecoder.json.decodeFromJsonElement(serializer, input)
        }

        // Missing or unrecognized discriminators fall back to Unknown.
        private fun selectDeserializer(
            input: kotlinx.serialization.json.JsonObject,
        ): kotlinx.serialization.KSerializer<out SshError> {
            // Null when the key is missing, holds an object or array, or is JSON null;
            // {"errorType":"generic"} yields "generic", while {"errorType":5} yields "5", which
            // then falls to Unknown.
            val discriminator = (input["errorType"] as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull

            return when (discriminator) {
                "executable" -> SshExecutableError.serializer()
                "dynamic_port_forwarding" -> SshDynamicPortForwardingError.serializer()
                "executable_missing" -> SshExecutableMissingError.serializer()
                "config_dump" -> SshConfigDumpError.serializer()
                "generic" -> GenericSshError.serializer()
                else -> Unknown.serializer()
            }
        }

        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SshError) {
            // Mirrors deserialize: only a JsonEncoder can add the discriminator field.
            val jsonEncoder = (encoder as? kotlinx.serialization.json.JsonEncoder) ?: error("SshError.Serializer can be used only with JSON format")

            // The trailing .let { } turns this when into an expression, so the compiler demands a
            // branch for every SshError subtype; the Unknown branch throws
            // IllegalArgumentException instead of writing anything.
            when (value) {
                is SshExecutableError -> doSerialize(
                    value = value,
                    serializer = SshExecutableError.serializer(),
                    discriminatorValue = "executable",
                    jsonEncoder = jsonEncoder
                )
                is SshDynamicPortForwardingError -> doSerialize(
                    value = value,
                    serializer = SshDynamicPortForwardingError.serializer(),
                    discriminatorValue = "dynamic_port_forwarding",
                    jsonEncoder = jsonEncoder
                )
                is SshExecutableMissingError -> doSerialize(
                    value = value,
                    serializer = SshExecutableMissingError.serializer(),
                    discriminatorValue = "executable_missing",
                    jsonEncoder = jsonEncoder
                )
                is SshConfigDumpError -> doSerialize(
                    value = value,
                    serializer = SshConfigDumpError.serializer(),
                    discriminatorValue = "config_dump",
                    jsonEncoder = jsonEncoder
                )
                is GenericSshError -> doSerialize(
                    value = value,
                    serializer = GenericSshError.serializer(),
                    discriminatorValue = "generic",
                    jsonEncoder = jsonEncoder
                )
                is Unknown -> throw IllegalArgumentException("${value::class} should not be sent over API")
            }.let { }
        }

        // Serializes the value as an object and adds the discriminator field to it.
        private fun <T : Any> doSerialize(
            value: T,
            serializer: kotlinx.serialization.KSerializer<T>,
            discriminatorValue: String,
            jsonEncoder: kotlinx.serialization.json.JsonEncoder,
        ) {
            // Each subtype must encode to a JSON object, because the discriminator is added as a
            // key.
            val serializedJson = jsonEncoder.json.encodeToJsonElement(serializer, value) as? kotlinx.serialization.json.JsonObject ?: error("${value::class} must be serialized to a JSON object")

            // The copy keeps the subtype's key order, so errorType comes last, e.g.
            // {"message":…,"portRange":…,"errorType":"dynamic_port_forwarding"}.
            val result = serializedJson.toMutableMap()
            // Assigning overwrites any field that is already named errorType in the subtype's
            // output.
            result["errorType"] = kotlinx.serialization.json.JsonPrimitive(discriminatorValue)
            jsonEncoder.encodeJsonElement(kotlinx.serialization.json.JsonObject(result))
        }
    }

    /**
     * Empty companion that still gives the name SshError.Companion as a receiver for extension
     * functions.
     */
    public companion object
}
