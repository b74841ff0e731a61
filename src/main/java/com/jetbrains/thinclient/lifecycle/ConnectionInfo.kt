package com.jetbrains.thinclient.lifecycle

import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.link.LinkConnectionLoop
import com.jetbrains.thinclient.session.ClientConnection
import com.jetbrains.thinclient.session.ClientState
import com.jetbrains.thinclient.session.ConnectWithRetryLambda
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import java.net.URI
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/** A session [userName] can join from [url]: [connectAction] runs for each connection made to its host. */
internal class ConnectionInfo(
  private val url: URI,
  private val userName: String = LocalUserSettings.userName,
  private val connectAction: suspend (ClientConnection) -> Unit,
) : Startable {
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

  /** Hands the link to the client's link loop, which joins it as the client's connection (see [LinkConnectionLoop.trackConnection]). */
  override suspend fun start() {
    ConnectionManagerHolder.manager.join(userName, url)
  }

  override fun describe(): String = "joining $url"
}
