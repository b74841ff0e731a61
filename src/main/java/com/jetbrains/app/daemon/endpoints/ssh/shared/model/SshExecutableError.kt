/*
 * Serializable SSH error of type "executable" that holds a message and a path; its Builder
 * collects both and builds the immutable instance.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("executable")
@JsonClassDiscriminator("errorType")
@DataClass
class SshExecutableError(
  @SerialName("message")
  val message: String,

  @SerialName("path")
  val path: String,
) : SshError {
  class Builder {
    lateinit var message: String
    lateinit var path: String

    /**
     * Throws if message or path was never assigned.
     */
    internal fun build(): SshExecutableError = SshExecutableError(message = message, path = path)
  }
}
