package com.jetbrains.app.daemon.endpoints.system.client

import com.jetbrains.app.daemon.endpoints.system.shared.model.HandleUriRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.SshAskpassRequest

/**
 * Internal API for embedded components of the daemon.
 */
interface DaemonInternalApi {
  /**
   * Asks the daemon to handle the given URI.
   */
  suspend fun handleUri(request: HandleUriRequest)

  /**
   * Represents an SSH_ASKPASS invocation.
   * A string is returned representing the answer that SSH_ASKPASS is expected to pass to the SSH process.
   */
  suspend fun sshAskpass(request: SshAskpassRequest): String
}
