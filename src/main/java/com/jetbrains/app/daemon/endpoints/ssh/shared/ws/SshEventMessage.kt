/*
 * Sealed serializable message that wraps either a process event or a prompt event, so one stream
 * carries both.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface SshEventMessage {
  /**
   * In polymorphic encoding, the serial name, not the class name, tags this variant.
   */
  @Serializable
  @SerialName("process_event")
  data class ProcessEventMessage(val processEvent: ProcessEvent) : SshEventMessage

  @Serializable
  @SerialName("prompt_event")
  data class PromptEventMessage(val promptEvent: PromptEvent) : SshEventMessage
}
