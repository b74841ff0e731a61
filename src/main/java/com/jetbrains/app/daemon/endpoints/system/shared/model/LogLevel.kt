/*
 * Converts log level names to enum constants and back, always as plain strings. Decoding reads a
 * string and picks the constant whose value equals it. Encoding writes the constant's value.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = LogLevel.Serializer::class)
public enum class LogLevel(
    public val value: String,
) {
    @SerialName(value = "TRACE")
    TRACE("TRACE"),
    @SerialName(value = "DEBUG")
    DEBUG("DEBUG"),
    @SerialName(value = "INFO")
    INFO("INFO"),
    @SerialName(value = "WARN")
    WARN("WARN"),
    @SerialName(value = "ERROR")
    ERROR("ERROR"),
    @SerialName(value = "unknown_default_open_api")
    unknown_default_open_api("unknown_default_open_api"),
    ;

    /**
     * The generated serializer() returns the custom Serializer, so callers asking for
     * LogLevel.serializer() also get the unknown-value fallback.
     */
    public companion object

    public object Serializer : KSerializer<LogLevel> {
        private val baseSerializer = String.serializer()

        /**
         * Reusing String's descriptor makes formats treat a level as an ordinary string field, not
         * as an enum.
         */
        override val descriptor: SerialDescriptor = baseSerializer.descriptor

        override fun deserialize(decoder: Decoder): LogLevel {
            // Matching is exact and case-sensitive, so "info" decodes to unknown_default_open_api,
            // not INFO.
            val decodedValue = decoder.decodeSerializableValue(baseSerializer)
            // Values that match no known level map to unknown_default_open_api
            return values().find { it.value == decodedValue } ?: unknown_default_open_api
        }

        override fun serialize(
            encoder: Encoder,
            value: LogLevel,
        ) {
            // Encoding unknown_default_open_api writes the text "unknown_default_open_api", not
            // the string that was originally decoded.
            encoder.encodeSerializableValue(baseSerializer, value.value)
        }
    }
}
