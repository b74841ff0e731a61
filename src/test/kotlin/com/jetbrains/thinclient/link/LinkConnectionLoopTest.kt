/*
 * Runs a LinkConnectionLoop against a local host session and watches the client app sessions it
 * opens through ClientSessionListener on the application message bus. Each NewConnection message
 * is expected to start a session whose lifetime arrives on the channel. A second link replaces the
 * running connection, whose lifetime must then end, and a Disconnect message ends the second
 * connection. The subscription is tied to a nested disposable of the listening lifetime, so
 * terminating that lifetime in the finally block removes the listener.
 */
package com.jetbrains.thinclient.link

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.rd.createNestedDisposable
import com.jetbrains.rd.platform.codeWithMe.connection.standin.HostSessionStandIn
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rdclient.connection.ClientSessionListener
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class LinkConnectionLoopTest {
  @Test
  fun `a new link is joined, the link of a running connection changes in place, and a disconnect ends the connection`() = runBlocking {
    // With an unlimited channel, trySend from the listener never fails for lack of room, so no
    // session lifetime is dropped.
    val sessions = Channel<Lifetime>(Channel.UNLIMITED)
    val listening = LifetimeDefinition()
    ApplicationManager.getApplication().messageBus.connect(listening.createNestedDisposable())
      .subscribe(ClientSessionListener.TOPIC, object : ClientSessionListener {
        override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) { sessions.trySend(lifetime) }
      })
    val loop = LinkConnectionLoop("guest")
    try {
      HostSessionStandIn("s1", "secret").use { host ->
        loop.start(this)
        loop.send(LinkConnectionLoop.NewConnection(host.joinLink()))
        val first = withTimeout(20_000) { sessions.receive() }
        // the running connection follows the new link: it connects again, and no second connection runs beside it
        loop.send(LinkConnectionLoop.NewConnection(host.joinLink()))
        val second = withTimeout(20_000) { sessions.receive() }
        // A lifetime ends asynchronously, so the test polls every 10 ms, and withTimeout fails it
        // if the first connection is still alive after 20 seconds.
        withTimeout(20_000) { while (first.isAlive) delay(10) }
        // Two joins, one for each NewConnection message sent above.
        assertEquals(2, host.joined)

        loop.send(LinkConnectionLoop.Disconnect)
        withTimeout(20_000) { while (second.isAlive) delay(10) }
        assertFalse(second.isAlive)
      }
    }
    finally {
      // The loop and the listener are torn down even when an assertion or a timeout fails.
      loop.terminate()
      listening.terminate()
    }
  }
}
