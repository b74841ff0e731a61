/*
 * Holds the message and port range of an SSH dynamic port forwarding error as a JSON model, tagged
 * "dynamic_port_forwarding" to match the discriminator that SshError.Serializer writes and reads
 * for this type. Equality, hashing and toString all cover both fields. The nested Builder and the
 * same-named top-level function let callers build an instance with a lambda instead of the
 * constructor.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dynamic_port_forwarding")
public class SshDynamicPortForwardingError(
    @SerialName(value = "message")
    public val message: String,

    @SerialName(value = "portRange")
    public val portRange: PortRange,
) : SshError {

    override fun toString(): String = buildString {
        append("SshDynamicPortForwardingError(")
        append("message=$message, ")
        append("portRange=$portRange")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SshDynamicPortForwardingError) return false
        if (message != other.message) return false
        if (portRange != other.portRange) return false

        return true
    }

    /**
     * Hash combines message and portRange in the same order equals compares them, so equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + portRange.hashCode()

        return result
    }

    public class Builder {
        public lateinit var message: String
        public lateinit var portRange: PortRange

        /**
         * Both lateinit properties must be assigned inside the builder block first, or reading
         * them here throws UninitializedPropertyAccessException.
         */
        internal fun build(): SshDynamicPortForwardingError = SshDynamicPortForwardingError(
            message = message,
            portRange = portRange
        )
    }
}

/**
 * Runs the block on a fresh Builder and returns the built error, e.g.
 * SshDynamicPortForwardingError { message = "..."; portRange = r }.
 */
public fun SshDynamicPortForwardingError(block: SshDynamicPortForwardingError.Builder.() -> Unit): SshDynamicPortForwardingError {
    val builder = SshDynamicPortForwardingError.Builder()
    builder.block()
    return builder.build()
}
