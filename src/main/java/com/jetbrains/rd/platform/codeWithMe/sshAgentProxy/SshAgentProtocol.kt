package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import java.io.File
import java.util.UUID

// Message numbers of the SSH agent protocol
@Suppress("ClassName")
enum class SSH_AGENT_COMMAND(val value: Byte) {
  SSH_AGENT_FAILURE(5),
  SSH_AGENTC_REQUEST_IDENTITIES(11),
  SSH_AGENT_IDENTITIES_ANSWER(12),
  SSH_AGENTC_SIGN_REQUEST(13),
  SSH_AGENT_SIGN_RESPONSE(14),
  SSH_AGENTC_EXTENSION(27),
}

// A fresh socket path in the temp folder, short enough for a UNIX domain socket
fun generateAgentUnixSocketPath(): String =
  File(System.getProperty("java.io.tmpdir"), "agent-" + UUID.randomUUID().toString().take(8) + ".sock").path
