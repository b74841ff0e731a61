/*
 * Serializable reply that ties an answer to its prompt by id.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.Serializable

@Serializable
data class PromptResponse(
  val promptId: String,
  val answer: PromptAnswer,
)
