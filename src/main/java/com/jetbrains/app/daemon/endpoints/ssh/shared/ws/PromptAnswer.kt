/*
 * Defines the answers to prompts as a sealed serializable hierarchy, so kotlinx.serialization
 * picks the concrete class from the serial name in the discriminator field.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface PromptAnswer {
    /**
     * The value is nullable, so an auth answer may carry an action alone.
     */
    @Serializable
    @SerialName("auth")
    data class AuthAnswer(
        val action: String,
        val value: String?
    ) : PromptAnswer

    @Serializable
    @SerialName("fingerprint")
    data class FingerprintAnswer(
        val answer: Boolean,
    ) : PromptAnswer

    @Serializable
    @SerialName("ssh-add")
    data class SshAddAnswer(
        val answer: Boolean
    ) : PromptAnswer
}
