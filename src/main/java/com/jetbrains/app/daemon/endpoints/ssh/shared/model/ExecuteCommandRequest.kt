/*
 * Serializable request naming a connection handle, a command as a list of strings, and three
 * optional flags for stderr redirection, dynamic proxy and pty allocation. Equality, hashing and
 * the text form cover the same five fields, so two requests match only when every field matches.
 * Instances can also come from the nested Builder through the DSL function in
 * ExecuteCommandRequestKt. The Builder's flags start as null, not the constructor's false
 * defaults.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlin.properties.Delegates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents parameters for use when executing a command.
 */
@Serializable
class ExecuteCommandRequest(
    /** The handle of the connection to execute the command on. */
    @SerialName("connectionHandle") val connectionHandle: String,
    /** The command to execute. */
    @SerialName("command") val command: List<String>,
    /** Whether to redirect stderr to stdout during command execution. */
    @SerialName("redirectStderrToStdout") val redirectStderrToStdout: Boolean? = false,
    /** Whether to allocate a dynamic proxy during command execution. */
    @SerialName("allocateDynamicProxy") val allocateDynamicProxy: Boolean? = false,
    /** Whether to allocate a pty during command execution. */
    @SerialName("allocatePty") val allocatePty: Boolean? = false,
) {
    override fun toString(): String = buildString {
        append("ExecuteCommandRequest(")
        append("connectionHandle=$connectionHandle, ")
        append("command=$command, ")
        append("redirectStderrToStdout=$redirectStderrToStdout, ")
        append("allocateDynamicProxy=$allocateDynamicProxy, ")
        append("allocatePty=$allocatePty")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecuteCommandRequest) return false
        if (connectionHandle != other.connectionHandle) return false
        if (command != other.command) return false
        // Flags compare as nullable Booleans, so null and false are unequal; this matters because
        // the Builder passes null while the constructor defaults to false.
        if (redirectStderrToStdout != other.redirectStderrToStdout) return false
        if (allocateDynamicProxy != other.allocateDynamicProxy) return false
        if (allocatePty != other.allocatePty) return false
        return true
    }

    override fun hashCode(): Int {
        var result = connectionHandle.hashCode()
        result = 31 * result + command.hashCode()
        // A null flag adds 0 before the multiply by 31, so null and false hash differently.
        result = 31 * result + (redirectStderrToStdout?.hashCode() ?: 0)
        result = 31 * result + (allocateDynamicProxy?.hashCode() ?: 0)
        result = 31 * result + (allocatePty?.hashCode() ?: 0)
        return result
    }

    class Builder {
        lateinit var connectionHandle: String
        var command: List<String> by Delegates.notNull()
        var redirectStderrToStdout: Boolean? = null
        var allocateDynamicProxy: Boolean? = null
        var allocatePty: Boolean? = null
        /**
         * build reads connectionHandle and command, so both must be set first: an unset handle
         * throws UninitializedPropertyAccessException, an unset command throws
         * IllegalStateException.
         */
        internal fun build(): ExecuteCommandRequest {
            return ExecuteCommandRequest(
                connectionHandle,
                command,
                redirectStderrToStdout,
                allocateDynamicProxy,
                allocatePty
            )
        }
    }
}
