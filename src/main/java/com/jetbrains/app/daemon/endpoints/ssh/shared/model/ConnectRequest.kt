/*
 * Pairs a ConnectionInfo with an OpenSshConfig as a serializable value whose JSON fields are named
 * connectionInfo and openSshConfig. Equality and hashing compare both fields. The ConnectRequest
 * function builds one through a Builder whose two lateinit properties must both be set inside the
 * block.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ConnectRequest(
    @SerialName("connectionInfo")
    val connectionInfo: ConnectionInfo,
    @SerialName("openSshConfig")
    val openSshConfig: OpenSshConfig,
) {
    override fun toString(): String = buildString {
        append("ConnectRequest(")
        append("connectionInfo=$connectionInfo, ")
        append("openSshConfig=$openSshConfig")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectRequest) return false
        if (connectionInfo != other.connectionInfo) return false
        if (openSshConfig != other.openSshConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = connectionInfo.hashCode()
        // Combines the two hashes with the multiplier 31, so hashes 2 and 5 give 31*2+5 = 67,
        // while swapping them gives 31*5+2 = 157.
        result = 31 * result + openSshConfig.hashCode()
        return result
    }

    class Builder {
        lateinit var connectionInfo: ConnectionInfo
        lateinit var openSshConfig: OpenSshConfig

        /**
         * Throws UninitializedPropertyAccessException if either property was left unassigned by
         * the block.
         */
        internal fun build(): ConnectRequest = ConnectRequest(connectionInfo, openSshConfig)
    }
}

/** Builds a [ConnectRequest] by configuring a [ConnectRequest.Builder]. */
fun ConnectRequest(block: ConnectRequest.Builder.() -> Unit): ConnectRequest {
    val builder = ConnectRequest.Builder()
    builder.block()
    return builder.build()
}
