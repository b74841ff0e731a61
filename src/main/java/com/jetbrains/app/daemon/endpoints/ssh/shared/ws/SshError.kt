package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SSH connection errors, serialized polymorphically by their [SerialName].
 */
@Serializable
sealed interface SshError {
  // Network errors
  /**
   * The host could not be reached.
   */
  @Serializable
  @SerialName("host_unreachable")
  data object HostUnreachable : SshError

  /**
   * The hostname could not be resolved.
   */
  @Serializable
  @SerialName("unresolved_hostname")
  data class UnresolvedHostname(
    val hostname: String,
    val reason: String,   // error message
  ) : SshError

  /**
   * Connection timed out.
   */
  @Serializable
  @SerialName("connection_timeout")
  data object ConnectionTimeout : SshError

  /**
   * Connection refused.
   */
  @Serializable
  @SerialName("connection_refused")
  data object ConnectionRefused : SshError

  /**
   * Authentication failed.
   */
  @Serializable
  @SerialName("authentication_error")
  data object AuthenticationError : SshError

  /**
   * Too wide permissions to the private key file.
   *
   * @param keyPath path to SSH key file
   */
  @Serializable
  @SerialName("too_wide_permissions")
  data class TooWidePermissions(val keyPath: String) : SshError

  /**
   * Inaccessible file.
   *
   * @param fileType file description
   * @param path path of the file
   * @param reason error message
   */
  @Serializable
  @SerialName("inaccessible_file")
  data class InaccessibleFile(
    val fileType: String,
    val path: String,
    val reason: String, // error message
  ) : SshError

  // Host key verification failure
  /**
   * @param host SSH host
   */
  @Serializable
  @SerialName("host_key_verification_failed")
  data class HostKeyVerificationFailed(
    val host: String,
  ) : SshError

  /**
   * Conflicting SSH agent settings.
   *
   * @param identityAgentPath path to the identity agent socket
   * @param sshAuthSock value of SSH_AUTH_SOCK
   */
  @Serializable
  @SerialName("ssh_agent_conflict")
  data class SshAgentConflict(
    val identityAgentPath: String,
    val sshAuthSock: String,
  ) : SshError

  /**
   * Forwarding is prohibited.
   */
  @Serializable
  @SerialName("forwarding_prohibited")
  data object ForwardingProhibited : SshError

  // Fallback
  @Serializable
  @SerialName("unknown_error")
  data class UnknownError(
    val message: String, // error message
  ) : SshError
}
