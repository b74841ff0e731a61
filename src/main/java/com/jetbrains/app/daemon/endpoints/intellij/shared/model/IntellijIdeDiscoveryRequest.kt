/*
 * Models the body of an IDE discovery request: a process id, an install directory and an app mode,
 * serialized with kotlinx.serialization under the same JSON names. Instances compare by all three
 * fields. The mode is written as its plain string value, with a fallback for unrecognized input. A
 * Builder collects the fields for the DSL-style factory function.
 */
package com.jetbrains.app.daemon.endpoints.intellij.shared.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.properties.Delegates

@Serializable
public class IntellijIdeDiscoveryRequest(
    @SerialName("pid") public val pid: Long,
    @SerialName("installDirectory") public val installDirectory: String,
    @SerialName("appMode") public val appMode: AppMode,
) {

    override fun toString(): String = buildString {
        append("IntellijIdeDiscoveryRequest(")
        append("pid=$pid, ")
        append("installDirectory=$installDirectory, ")
        append("appMode=$appMode")
        append(")")
    }

    /**
     * Equality covers all three fields, matching hashCode so instances behave consistently as map
     * keys and in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntellijIdeDiscoveryRequest) return false
        if (pid != other.pid) return false
        if (installDirectory != other.installDirectory) return false
        if (appMode != other.appMode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pid.hashCode()
        result = 31 * result + installDirectory.hashCode()
        result = 31 * result + appMode.hashCode()
        return result
    }

    /**
     * The custom serializer reuses the String descriptor, so the mode appears as a plain string,
     * and the value property, not the entry name, is what is written and matched.
     */
    @Serializable(with = AppMode.Serializer::class)
    public enum class AppMode(public val value: String) {
        @SerialName("monolith") monolith("monolith"),
        @SerialName("headless") headless("headless"),
        @SerialName("remoteDevHost") remoteDevHost("remoteDevHost"),
        @SerialName("frontend") frontend("frontend"),
        @SerialName("unknown_default_open_api") unknown_default_open_api("unknown_default_open_api");
        internal object Serializer : KSerializer<AppMode> {

            private val baseSerializer = String.serializer()

            override val descriptor: SerialDescriptor = baseSerializer.descriptor

            // Values not matching any known mode fall back to unknown_default_open_api
            override fun deserialize(decoder: Decoder): AppMode {
                val value = decoder.decodeSerializableValue(baseSerializer)
                // For example, input "monolith" matches the entry with that value, while "other"
                // matches none and yields unknown_default_open_api.
                return AppMode.entries.find { it.value == value } ?: unknown_default_open_api
            }

            override fun serialize(encoder: Encoder, value: AppMode) {
                encoder.encodeSerializableValue(baseSerializer, value.value)
            }
        }
    }

    public class Builder {
        /**
         * Reading pid, installDirectory or appMode before assignment throws, so build fails unless
         * all three were set.
         */
        public var pid: Long by Delegates.notNull()
        public lateinit var installDirectory: String
        public lateinit var appMode: AppMode

        internal fun build(): IntellijIdeDiscoveryRequest =
            IntellijIdeDiscoveryRequest(pid, installDirectory, appMode)
    }
}
