// Stands in for the backend platform's port forwarding API (not the real thing): the older name of a port's socket state.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState

/** Where the client's server socket of a forwarded port stands, as the older listeners name it. */
typealias ClientPortState = ServerSocketPortState
