/*
 * Wire model asking the daemon to close input for one process on one connection. Its Builder backs
 * the DSL constructor in CloseInputRequestKt.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CloseInputRequest(
    @SerialName("connectionHandle")
    val connectionHandle: String,
    @SerialName("processId")
    val processId: String,
) {
    class Builder {
        lateinit var connectionHandle: String
        lateinit var processId: String

        /**
         * Both lateinit fields must be assigned first, or reading them here throws
         * UninitializedPropertyAccessException.
         */
        internal fun build() = CloseInputRequest(
            connectionHandle = connectionHandle,
            processId = processId,
        )
    }
}
