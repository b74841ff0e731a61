// Stands in for the host IDE platform's SSH service (not the real thing): connects to the user's SSH agent
// on the local socket that agentSocketPath names (SSH_AUTH_SOCK by default), through the agent proxy library.
package com.intellij.ssh

import com.intellij.openapi.components.service
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.nio.file.Files
import java.nio.file.Path
import java.util.function.Supplier

class SshConnectionService {
  /** The local SSH agent's socket. */
  var agentSocketPath: String? = System.getenv("SSH_AUTH_SOCK")

  /** A connector to the local agent and the socket it talks over, or null while there is no agent. */
  val agentProxyConnectorFactory = Supplier<Pair<Connector, String>?> {
    agentSocketPath?.takeIf { Files.exists(Path.of(it)) }?.let { SSHAgentConnector(JNAUSocketFactory(), it) to it }
  }

  companion object {
    fun getInstance(): SshConnectionService = service()
  }
}
