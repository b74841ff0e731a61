package com.jetbrains.thinclient.session.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.link.LinkConnectionLoop
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The state of the client's connection to its host, for whoever shows or waits for it. */
internal class ConnectionStatus {
  private val state = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.Connecting)

  fun stateFlow(): StateFlow<ConnectionStateKind> = state

  fun setState(kind: ConnectionStateKind) {
    state.value = kind
  }
}

/** The client's session with a host: the connection that joins it, run by the client's link loop. */
internal class ConnectionManager {
  private val connection = ConnectionStatus()
  private val scope = CoroutineScope(SupervisorJob())
  private var links: LinkConnectionLoop? = null

  fun connection(): ConnectionStatus = connection

  fun setState(kind: ConnectionStateKind) = connection.setState(kind)

  /** Hands [url] to the client's link loop, which starts with the first link (and again after a loop has ended). */
  @Synchronized
  fun join(userName: String, url: URI) {
    val loop = links?.takeIf { it.isActive } ?: LinkConnectionLoop(userName).also { links = it; it.start(scope) }
    loop.send(LinkConnectionLoop.NewConnection(url))
  }
}

internal object ConnectionManagerHolder {
  val manager = ConnectionManager()
  private val LOG = Logger.getInstance(ConnectionManagerHolder::class.java)

  fun session(): ConnectionManager = manager

  fun updateState(kind: ConnectionStateKind) = manager.setState(kind)

  /** A new link to join: its connection is yet to be made. */
  fun updateLink(uri: URI) {
    LOG.info("Asked to join $uri")
    manager.setState(ConnectionStateKind.Connecting)
  }
}
