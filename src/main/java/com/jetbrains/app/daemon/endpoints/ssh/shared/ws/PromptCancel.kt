/*
 * Serializable message that names, by its id, the prompt to cancel.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.Serializable

@Serializable
data class PromptCancel(
    val promptId: String
)
