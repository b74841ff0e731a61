/*
 * Wraps one SshError as the ConnectResponse variant with serial name "error", annotated to use
 * "type" as its JSON discriminator key. Equality, hashing and toString depend only on that wrapped
 * error. The top-level ConnectError function creates instances by running the caller's block on a
 * fresh Builder and then calling build.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("error")
@JsonClassDiscriminator("type")
class ConnectError(
    @SerialName("error")
    val error: SshError,
) : ConnectResponse {
    override fun toString(): String = buildString {
        append("ConnectError(")
        append("error=$error")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectError) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        val result = error.hashCode()
        return result
    }

    class Builder {
        lateinit var error: SshError

        /**
         * build reads the lateinit error, so a block that never assigns it makes this throw
         * UninitializedPropertyAccessException.
         */
        internal fun build(): ConnectError = ConnectError(error)
    }
}

/** Builds a [ConnectError] by configuring a [ConnectError.Builder]. */
fun ConnectError(block: ConnectError.Builder.() -> Unit): ConnectError {
    val builder = ConnectError.Builder()
    builder.block()
    return builder.build()
}
