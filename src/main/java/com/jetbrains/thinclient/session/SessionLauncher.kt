package com.jetbrains.thinclient.session

import com.jetbrains.codeWithMe.model.CodeWithMeConnectionExtModel
import com.jetbrains.codeWithMe.model.codeWithMeConnectionExtModel
import com.jetbrains.rd.platform.codeWithMe.connection.WireConnected
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/** Runs the client's session on a connection to the host. */
internal object SessionLauncher {
  /** Runs the session on [connection] until it is cancelled; [connectionModel] says that it runs meanwhile. */
  suspend fun launch(connector: ThinClientConnector.Companion, connectionModel: CodeWithMeConnectionExtModel, connection: ClientConnection) {
    connector.LOG.info("The session runs on the connection to " + connection.connectionState.address)
    connectionModel.clientReady.set(true)
    try {
      awaitCancellation()
    }
    finally {
      connectionModel.clientReady.set(false)
    }
  }

  /** Runs the session on [connection] once its wire is connected; fails if that takes more than [timeoutMillis]. */
  suspend fun launch(connector: ThinClientConnector.Companion, connection: ClientConnection, timeoutMillis: Long) {
    withTimeout(timeoutMillis) { connection.wire.connectionState.asFlow().first { it == WireConnected } }
    coroutineScope { ConnectionLaunch(connection.protocol.codeWithMeConnectionExtModel, connection)(this) }
  }
}
