package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort

object ForwardedPortUtil {
  /**
   * A TCP port the user of a client's port forwarding tab does not manage: one the host forwards to every
   * client. The tab shows the client's own direct and reversed ports and the exposed ones.
   */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.configuration.isGlobalForwardedPort
}
