package com.jetbrains.thinclient.sshAgentProxy

import java.nio.file.Files
import java.nio.file.Path

/** Which agent answers the forwarded requests: the local SSH agent, or one holding a single key file. */
enum class ForwardingType { LocalAgent, SpecifiedKey }

/** How long the user's answer in the request dialog holds. */
enum class ProvideAccessType { AllowForThisRequest, AllowForSession }

/** The agent and key the forwarded requests are answered with. */
class ConnectionParams(var forwardingType: ForwardingType = ForwardingType.LocalAgent, var filePath: String? = null) {
  /** The first default key file in the user's ~/.ssh folder, if any. */
  val autodetectedKeyPath: String?
    get() = listOf("id_ed25519", "id_ecdsa", "id_rsa")
      .map { Path.of(System.getProperty("user.home"), ".ssh", it) }
      .firstOrNull { Files.exists(it) }?.toString()

  /** The key file named by the user, else the detected one. */
  val resolvedKeyPath: String get() = filePath?.takeUnless { it.isBlank() } ?: autodetectedKeyPath ?: ""

  /** The key path text field of the request dialog. */
  var keyTextFieldProperty: String
    get() = filePath ?: ""
    set(value) { filePath = value }

  override fun toString(): String = "ConnectionParams(forwardingType=$forwardingType, filePath=$filePath)"
}
