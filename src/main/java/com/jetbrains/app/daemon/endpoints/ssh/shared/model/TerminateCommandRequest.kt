/*
 * Holds the serializable request naming a command to terminate by connection handle and process
 * id. It has value equality and a Builder that the same-named DSL function fills before calling
 * build.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for terminating a running command.
 */
@Serializable
class TerminateCommandRequest(
    @SerialName("connectionHandle")
    val connectionHandle: String,
    @SerialName("processId")
    val processId: String,
) {
    override fun toString(): String = buildString {
        append("TerminateCommandRequest(")
        append("connectionHandle=$connectionHandle, ")
        append("processId=$processId")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerminateCommandRequest) return false
        if (connectionHandle != other.connectionHandle) return false
        if (processId != other.processId) return false
        return true
    }

    /**
     * Takes 31 times the handle's hash plus the id's hash, so equal requests hash alike.
     */
    override fun hashCode(): Int {
        var result = connectionHandle.hashCode()
        result = 31 * result + processId.hashCode()
        return result
    }

    class Builder {
        /**
         * Reading an unassigned lateinit property throws, so build fails unless both fields are
         * set.
         */
        lateinit var connectionHandle: String
        lateinit var processId: String

        internal fun build(): TerminateCommandRequest = TerminateCommandRequest(connectionHandle, processId)
    }
}
