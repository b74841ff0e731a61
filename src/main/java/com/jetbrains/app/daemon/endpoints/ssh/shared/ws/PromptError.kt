/*
 * Serializable prompt error messages, closed to two cases by the sealed interface; each case's
 * SerialName value tags which one is encoded or decoded.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface PromptError {
    /**
     * Ties an authentication error message to the prompt it belongs to.
     */
    @Serializable
    @SerialName("auth_error")
    data class AuthError(
        val message: String,
        val promptId: String
    ) : PromptError

    /**
     * Error reported when ssh-add fails for a key.
     */
    @Serializable
    @SerialName("ssh_add_error")
    data class SshAddError(
        val keyPath: String,
        val error: String
    ) : PromptError
}
