package com.jetbrains.thinclient.session

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.connection.WireConnected
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Runs [connectAction] for a new connection and watches its wire: once the wire to the host is lost, the action is
 * cancelled, the connector is marked as restarting and the watcher returns, so that the caller connects again.
 */
internal class ConnectionWatcher(
  private val connector: ThinClientConnector,
  private val connection: ClientConnection,
  private val timeToFirstFrame: Duration,
  private val connectAction: suspend (ClientConnection) -> Unit,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    ConnectionManagerHolder.manager.setState(ConnectionStateKind.Connected)
    val action = scope.launch { connectAction(connection) }
    connection.wire.connectionState.asFlow().first { it != WireConnected }
    ThinClientConnector.LOG.warn("The connection to " + connection.connectionState.address + " was lost (it had taken " +
                                 timeToFirstFrame.inWholeMilliseconds + " ms to make)")
    action.cancel()
    connector.restart()
  }
}
