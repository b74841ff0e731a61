/*
 * Checks that a port wrapper opens a socket to the forwarded local port when a connection is added
 * to the port's connections map. It checks that the wrapper relays bytes both ways through the
 * connection's signals and closes that socket when the connection is removed. A loopback server
 * socket acts as the local port, and the connection's ready signal tells the test the wrapper has
 * connected.
 */
package com.jetbrains.rd.platform.codeWithMe.net

import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.SocketWrapperForPort
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class SocketWrapperForPortTest {
  @Test
  fun `forwards bytes both ways between a connection and the local port`() {
    // Port 0 lets the system pick a free port; a backlog of one covers the single connection the
    // wrapper opens.
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { destination ->
      destination.soTimeout = 10000
      val lifetime = LifetimeDefinition()
      try {
        val port = RdForwardedPort(destination.localPort)
        SocketWrapperForPort(lifetime.lifetime, port)
        val connection = RdConnection(1, 40000)
        val ready = CountDownLatch(1)
        val fromDestination = LinkedBlockingQueue<String>()
        connection.ready.advise(lifetime.lifetime) { ready.countDown() }
        connection.toServerSocket.advise(lifetime.lifetime) { fromDestination.add(String(it.bytes)) }
        // Added last, after both listeners are attached, so the wrapper's reaction to the new
        // entry cannot fire before the test is listening.
        port.connections[1] = connection

        destination.accept().use { accepted ->
          accepted.soTimeout = 10000
          ready.await(10, TimeUnit.SECONDS)
          connection.toDestinationSocket.fire(DebugTrafficInfo(0, "ping".toByteArray()))
          assertEquals("ping", String(accepted.getInputStream().readNBytes(4)))
          accepted.getOutputStream().write("pong".toByteArray())
          assertEquals("pong", fromDestination.poll(10, TimeUnit.SECONDS))
          // the connection ends: its socket to the local port is closed
          port.connections.remove(1)
          assertEquals(-1, accepted.getInputStream().read())
        }
      }
      finally {
        lifetime.terminate()
      }
    }
  }
}
