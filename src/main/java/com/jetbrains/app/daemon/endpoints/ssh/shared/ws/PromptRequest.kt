/*
 * Defines the prompt messages as one sealed hierarchy, so kotlinx.serialization encodes each
 * variant with its SerialName as the class discriminator and decodes it back to the matching
 * class.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed interface representing different types of prompts.
 */
@Serializable
sealed interface PromptRequest {
  /**
   * Renaming a SerialName changes the serialized form.
   */
  @Serializable
  @SerialName("password")
  data class PasswordPrompt(val promptId: String, val originalPrompt: String, val host: String) : PromptRequest

  /**
   * privateKeyPath is nullable, so a prompt may name no key file.
   */
  @Serializable
  @SerialName("passphrase")
  data class PassphrasePrompt(val promptId: String, val privateKeyPath: String?, val originalPrompt: String) : PromptRequest

  /**
   * host and fingerprint are each nullable.
   */
  @Serializable
  @SerialName("fingerprint")
  data class FingerprintPrompt(val promptId: String, val originalPrompt: String, val host: String?, val fingerprint: String?) : PromptRequest

  @Serializable
  @SerialName("generic")
  data class GenericPrompt(val promptId: String, val originalPrompt: String) : PromptRequest

  /**
   * promptId comes second here, which matters only for positional construction.
   */
  @Serializable
  @SerialName("ssh-add")
  data class SshAddPrompt(val keyPath: String, val promptId: String) : PromptRequest
}
