/*
 * Models three prompt events as a sealed, serializable hierarchy, where each subtype wraps a
 * single payload and is identified by its serial name.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface PromptEvent {
  @Serializable
  @SerialName("prompt_request")
  data class PromptRequestEvent(val request: PromptRequest) : PromptEvent

  @Serializable
  @SerialName("prompt_error")
  data class PromptErrorEvent(val error: PromptError) : PromptEvent

  @Serializable
  @SerialName("prompt_cancel")
  data class PromptCancelEvent(val cancel: PromptCancel) : PromptEvent
}
