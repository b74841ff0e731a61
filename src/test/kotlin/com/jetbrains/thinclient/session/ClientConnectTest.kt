/*
 * Checks how the client joins a host session through ConnectionInfo and CustomizerLauncher and how
 * it handles failures. With a local host, a dropped connection is followed by a new
 * ClientConnection whose lifetime is separate from the lost one. The unattended host's direct link
 * is joined on the port it names, and when the port is taken the direct link stays null. A link to
 * a missing session throws SessionNotFoundException. A host that is gone makes the client stop
 * after the number of attempts in ClientState, reported on ConnectionFailedException.
 */
package com.jetbrains.thinclient.session

import com.jetbrains.rd.platform.codeWithMe.connection.standin.HostSessionStandIn
import com.jetbrains.rdserver.ports.DefaultHostPort
import com.jetbrains.rdserver.ports.FixedHostPort
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import com.jetbrains.thinclient.exceptions.SessionNotFoundException
import com.jetbrains.thinclient.lifecycle.ConnectionInfo
import com.jetbrains.thinclient.lifecycle.CustomizerLauncher
import com.jetbrains.thinclient.session.exceptions.ConnectionFailedException
import java.net.BindException
import java.net.ServerSocket
import java.net.URI
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ClientConnectTest {
  @Test
  fun `joins a host from its link and connects again when the host drops it`() = runBlocking {
    HostSessionStandIn("s1", "secret").use { host ->
      val connections = Channel<ClientConnection>(Channel.UNLIMITED)
      // The connection callback sends each new ClientConnection into the channel, and the launcher
      // runs in a child coroutine so the test can cancel it at the end.
      val client = launch { CustomizerLauncher(ConnectionInfo(host.joinLink()) { connections.send(it) }, MutableStateFlow(ClientState(host.joinLink()))).start(this) }
      val first = withTimeout(20_000) { connections.receive() }
      // Dropping the clients makes the launcher join again, and that new connection is the second
      // one received.
      host.dropClients()
      val second = withTimeout(20_000) { connections.receive() }
      assertNotSame(first, second)
      assertTrue(first.lifetime.isTerminated) // the lost connection's session ends with it
      // One join for the first connection and one for the reconnect.
      assertEquals(2, host.joined)
      client.cancelAndJoin()
    }
  }

  @Test
  fun `joins the unattended host from the direct link it hands out`() = runBlocking {
    val host = UnattendedHostManager.getInstance()
    try {
      // DefaultHostPort lets the manager choose the port, which then appears in the direct link it
      // hands out.
      host.initUnattendedMode(null, DefaultHostPort.INSTANCE)
      val link = URI(host.remoteDevDirectLink()!!)
      val connections = Channel<ClientConnection>(Channel.UNLIMITED)
      val client = launch { ConnectionInfo(link) { connections.send(it) }.collect(MutableStateFlow(ClientState(link))) }
      // The connection state's address uses the port taken from the direct link.
      assertEquals(link.port, withTimeout(20_000) { connections.receive() }.connectionState.address.port)
      client.cancelAndJoin()

      // Binding a ServerSocket to port 0 takes a free port, so asking the host to listen on that
      // fixed port fails with BindException while the socket stays open.
      ServerSocket(0).use { taken -> assertThrows<BindException> { host.initUnattendedMode(null, FixedHostPort(taken.localPort)) } }
      // After the failed start the host hands out no direct link.
      assertNull(host.remoteDevDirectLink())
    }
    finally {
      // Unattended mode is turned off even when an assertion fails, so it does not carry over into
      // other tests.
      host.setUnattendedMode(false)
    }
  }

  @Test
  fun `a link to a session the host does not have is not found`() {
    HostSessionStandIn("s1", "secret").use { host ->
      assertThrows<SessionNotFoundException> {
        // The host serves only s1, so collecting a link to s2 throws, and runBlocking passes the
        // exception on to assertThrows.
        runBlocking { ConnectionInfo(host.joinLink("s2")) {}.collect(MutableStateFlow(ClientState(host.joinLink("s2")))) }
      }
    }
  }

  @Test
  fun `gives up once every attempt failed`() {
    // The host is closed as soon as the link is taken, so nothing answers at the link's address.
    val link = HostSessionStandIn("s1", "secret").use { it.joinLink() }
    val failure = assertThrows<ConnectionFailedException> {
      // ConnectionAttempts(2) limits the client to two tries before it gives up.
      runBlocking { ConnectionInfo(link) {}.collect(MutableStateFlow(ClientState(link, ConnectionAttempts(2)))) }
    }
    // The exception reports both attempts.
    assertEquals(2, failure.attempts)
  }
}
