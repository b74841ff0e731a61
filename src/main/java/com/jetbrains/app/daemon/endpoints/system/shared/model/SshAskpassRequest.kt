/*
 * Holds a session id and a prompt as a serializable request with keys sessionId and prompt.
 * Equality and hashing use both fields. The Builder gathers both values for the DSL function.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class SshAskpassRequest(
    @SerialName(value = "sessionId")
    public val sessionId: String,
    @SerialName(value = "prompt")
    public val prompt: String,
) {
    override fun toString(): String =
        buildString {
            append("SshAskpassRequest(")
            append("sessionId=$sessionId, ")
            // The prompt text appears in full in toString output.
            append("prompt=$prompt")
            append(")")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SshAskpassRequest) return false
        if (sessionId != other.sessionId) return false
        if (prompt != other.prompt) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        // Hash is 31 * sessionId.hashCode() + prompt.hashCode(), so swapping the two strings
        // usually changes the result.
        result = 31 * result + prompt.hashCode()
        return result
    }

    public class Builder {
        public lateinit var sessionId: String

        public lateinit var prompt: String

        /**
         * Both lateinit fields must be assigned first, or this throws
         * UninitializedPropertyAccessException.
         */
        @PublishedApi
        internal fun build(): SshAskpassRequest =
            SshAskpassRequest(
                sessionId = sessionId,
                prompt = prompt,
            )
    }
}
