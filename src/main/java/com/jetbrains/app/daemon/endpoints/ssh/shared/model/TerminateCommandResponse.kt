/*
 * Carries the serializable result of a terminate request as one success flag. It has value
 * equality and a Builder that the DSL function fills before calling build.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlin.properties.Delegates

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response for terminate command request.
 */
@Serializable
class TerminateCommandResponse(
    @SerialName("success")
    val success: Boolean,
) {
    override fun toString(): String = buildString {
        append("TerminateCommandResponse(")
        append("success=$success")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TerminateCommandResponse) return false
        if (success != other.success) return false
        return true
    }

    /**
     * The hash depends only on success, matching equals.
     */
    override fun hashCode(): Int {
        val result = success.hashCode()
        return result
    }

    class Builder {
        /**
         * Delegates.notNull throws IllegalStateException when read before assignment, so build
         * fails if success was never set.
         */
        var success: Boolean by Delegates.notNull()

        internal fun build(): TerminateCommandResponse = TerminateCommandResponse(success)
    }
}
