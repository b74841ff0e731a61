/*
 * Represents the failed outcome of a command execution as a serializable ExecuteCommandResponse
 * holding one SshError; equality and hashing depend only on that error, and a Builder supports
 * block-style construction.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name "error" identifies this subtype when an ExecuteCommandResponse is
 * serialized polymorphically.
 */
@Serializable
@SerialName("error")
class ExecuteCommandError(
    @SerialName("error")
    val error: SshError,
) : ExecuteCommandResponse {
    override fun toString(): String = buildString {
        append("ExecuteCommandError(")
        append("error=$error")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecuteCommandError) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        val result = error.hashCode()
        return result
    }

    class Builder {
        /**
         * Must be assigned before build(), or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var error: SshError

        internal fun build(): ExecuteCommandError = ExecuteCommandError(error)
    }
}
