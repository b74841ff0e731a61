package com.jetbrains.thinclient.session.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The state of the client's connection to its host, for whoever shows or waits for it. */
internal class ConnectionStatus {
  private val state = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.Connecting)

  fun stateFlow(): StateFlow<ConnectionStateKind> = state

  fun setState(kind: ConnectionStateKind) {
    state.value = kind
  }
}

/** The client's session with a host: the connection that joins it, made by one job at a time. */
internal class ConnectionManager {
  private val connection = ConnectionStatus()
  private val scope = CoroutineScope(SupervisorJob())
  private var job: Job? = null

  fun connection(): ConnectionStatus = connection

  fun setState(kind: ConnectionStateKind) = connection.setState(kind)

  /** Runs [block] as the client's connection, in place of the one before. */
  @Synchronized
  fun launchConnection(block: suspend CoroutineScope.() -> Unit) {
    job?.cancel()
    job = scope.launch(block = block)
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
