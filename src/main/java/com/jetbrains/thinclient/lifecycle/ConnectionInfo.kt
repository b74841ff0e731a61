package com.jetbrains.thinclient.lifecycle

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.session.ClientConnection
import com.jetbrains.thinclient.session.ClientState
import com.jetbrains.thinclient.session.ConnectWithRetryLambda
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/** A session this client can join: [connectAction] runs for each connection made to its host. */
internal class ConnectionInfo(private val connectAction: suspend (ClientConnection) -> Unit) {
  private val progressWindow = ConnectionProgressWindow()
  private val pinHandler = SecureWirePinHandler()

  /** Connects with the latest link of [flow], again when the connection is lost, and anew when the link changes. */
  suspend fun collect(flow: StateFlow<ClientState>) {
    flow.collectLatest { state ->
      val lifetime = LifetimeDefinition()
      try {
        coroutineScope { ConnectWithRetryLambda(state, progressWindow, pinHandler, connectAction)(this, lifetime) }
      }
      finally {
        lifetime.terminate()
      }
    }
  }
}
