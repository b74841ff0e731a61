/*
 * Carries the text of an SSH config dump failure as one kind of SshError. In JSON it is serialized
 * under the name config_dump, and the discriminator key is named errorType. Because the
 * constructor is internal, outside callers create one through the top-level SshConfigDumpError
 * function. That function fills a Builder and then calls its build.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("config_dump")
@JsonClassDiscriminator("errorType")
class SshConfigDumpError internal constructor(
    @SerialName("message") val message: String,
) : SshError {
    override fun toString(): String = buildString {
        append("SshConfigDumpError(")
        append("message=$message")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SshConfigDumpError) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is only the message's hash, so equal messages give equal hashes, which matches
        // equals.
        val result = message.hashCode()
        return result
    }

    class Builder {
        /**
         * If the lambda leaves message unset, build throws UninitializedPropertyAccessException.
         */
        lateinit var message: String

        internal fun build(): SshConfigDumpError = SshConfigDumpError(message)
    }
}

fun SshConfigDumpError(block: SshConfigDumpError.Builder.() -> Unit): SshConfigDumpError {
    val builder = SshConfigDumpError.Builder()
    builder.block()
    return builder.build()
}
