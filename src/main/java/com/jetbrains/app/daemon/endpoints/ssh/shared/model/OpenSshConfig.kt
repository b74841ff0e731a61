/*
 * Holds an optional map of OpenSSH-style configuration entries that serializes under
 * "configEntries" and defaults to null. Equality and hashing compare the map's contents. Instances
 * come from the constructor or from the builder function, which applies a lambda to a Builder
 * before calling build().
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OpenSshConfig(
    @SerialName("configEntries")
    val configEntries: Map<String, String>? = null
) {
    override fun toString(): String = buildString {
        append("OpenSshConfig(")
        append("configEntries=$configEntries")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenSshConfig) return false
        if (configEntries != other.configEntries) return false
        return true
    }

    override fun hashCode(): Int {
        // A null map hashes to 0, and so does an empty map. The two still compare unequal, because
        // equals uses null-aware !=.
        val result = configEntries?.hashCode() ?: 0
        return result
    }

    class Builder {
        /**
         * Defaults to null, so calling build() without setting it succeeds and yields a config
         * with no map.
         */
        var configEntries: Map<String, String>? = null

        internal fun build(): OpenSshConfig {
            return OpenSshConfig(configEntries = configEntries)
        }
    }
}

@OptIn(ExperimentalContracts::class)
fun OpenSshConfig(block: OpenSshConfig.Builder.() -> Unit): OpenSshConfig {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    val builder = OpenSshConfig.Builder()
    builder.block()
    return builder.build()
}
