package com.jetbrains.thinclient.session

import com.jetbrains.codeWithMe.model.codeWithMeConnectionExtModel
import com.jetbrains.rd.platform.codeWithMe.connection.standin.HostSessionStandIn
import com.jetbrains.thinclient.lifecycle.ConnectionInfo
import com.jetbrains.thinclient.lifecycle.SessionLauncher as ClientSessionStarter
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class SessionLaunchTest {
  @Test
  fun `the session runs on a connection once its wire is connected, until the host drops it`() = runBlocking {
    HostSessionStandIn("s1", "secret").use { host ->
      val connections = Channel<ClientConnection>(Channel.UNLIMITED)
      val link = host.joinLink()
      val client = launch {
        ConnectionInfo(link) { connections.send(it); ClientSessionStarter(it).start() }.collect(MutableStateFlow(ClientState(link)))
      }
      val model = withTimeout(20_000) { connections.receive() }.protocol.codeWithMeConnectionExtModel
      withTimeout(20_000) { while (!model.clientReady.value) delay(10) }
      host.dropClients()
      withTimeout(20_000) { connections.receive() }
      assertFalse(model.clientReady.value)
      client.cancelAndJoin()
    }
  }
}
