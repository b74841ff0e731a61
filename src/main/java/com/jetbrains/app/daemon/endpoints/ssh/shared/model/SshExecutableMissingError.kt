/*
 * Serializable SSH error of type "executable_missing" that carries only a message; its Builder
 * collects that message and builds the immutable instance.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("executable_missing")
@JsonClassDiscriminator("errorType")
@DataClass
class SshExecutableMissingError(
  @SerialName("message")
  val message: String,
) : SshError {
  class Builder {
    lateinit var message: String

    /**
     * Throws if message was never assigned.
     */
    internal fun build(): SshExecutableMissingError = SshExecutableMissingError(message = message)
  }
}
