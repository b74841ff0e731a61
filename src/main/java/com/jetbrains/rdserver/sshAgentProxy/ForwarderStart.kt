/*
 * Starts the new SSH agent forwarder only after waitFor(1000L) on the previous forwarder returns.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentForwarder

internal suspend fun startForwarderAfterPrevious(previousForwarder: SshAgentForwarder, newForwarder: SshAgentForwarder) {
  previousForwarder.waitFor(1000L)
  newForwarder.start()
}
