// Stands in for the frontend platform's side of forwarded ports (not the real thing): for each port the host forwards
// in the session's model, it listens on the client port, reports where (the port's state) and hands each connection it
// accepts to the host as a connection of the port, carrying its bytes both ways.
package com.jetbrains.rdclient.portForwarding

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.PortForwardingModel
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.EventQueue
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class FrontendForwardedPorts(lifetime: Lifetime, model: PortForwardingModel) {
  private val connectionIds = AtomicInteger()

  init {
    model.ports.view(lifetime) { portLifetime, _, port -> listen(portLifetime, port) }
  }

  private fun listen(lifetime: Lifetime, port: RdForwardedPort) {
    val server = try {
      // the client port is the preferred one: when it is taken (as by the host port itself on one machine), a free one
      runCatching { ServerSocket(port.clientPortNumber, 50, InetAddress.getLoopbackAddress()) }
        .getOrElse { ServerSocket(0, 50, InetAddress.getLoopbackAddress()) }
    }
    catch (e: IOException) {
      LOG.warn("Cannot listen on port ${port.clientPortNumber} for host port ${port.portNumber}", e)
      port.rdPortState.set(RdPortState(null))
      return
    }
    lifetime.onTermination { server.close() }
    // the client's answer reaches the host later, as over the wire: after the host's current event
    EventQueue.invokeLater { port.rdPortState.set(RdPortState(server.localSocketAddress as InetSocketAddress)) }
    thread(name = "forwarded port ${port.clientPortNumber}", isDaemon = true) {
      while (!server.isClosed) {
        val socket = try { server.accept() } catch (e: IOException) { break }
        thread(name = "forwarded port ${port.clientPortNumber} connection", isDaemon = true) { carry(lifetime, port, socket) }
      }
    }
  }

  /** Carries the bytes of [socket] to the host's port and back, until both sides are done. */
  private fun carry(lifetime: Lifetime, port: RdForwardedPort, socket: Socket) {
    val id = connectionIds.incrementAndGet()
    val connection = RdConnection(id, socket.port)
    val connectionLifetime = lifetime.createNested()
    val destinationReady = CountDownLatch(1)
    val destinationDone = CountDownLatch(1)
    connectionLifetime.onTermination {
      destinationReady.countDown()
      destinationDone.countDown()
      runCatching { socket.close() }
    }
    connection.ready.advise(connectionLifetime) { destinationReady.countDown() }
    connection.toServerSocket.advise(connectionLifetime) { runCatching { socket.getOutputStream().write(it.bytes) } }
    connection.destinationSocketInputShutdown.advise(connectionLifetime) { runCatching { socket.shutdownOutput() } }
    connection.destinationSocketOutputShutdown.advise(connectionLifetime) {
      destinationReady.countDown()
      destinationDone.countDown()
      runCatching { socket.shutdownInput() }
    }
    synchronized(port.connections) { port.connections[id] = connection }
    socket.use {
      destinationReady.await()
      val buffer = ByteArray(64 * 1024)
      var count = 0
      while (true) {
        val read = try { socket.getInputStream().read(buffer) } catch (e: IOException) { -1 }
        if (read < 0) break
        connection.toDestinationSocket.fire(DebugTrafficInfo(count++, buffer.copyOf(read)))
      }
      connection.acceptedConnectionSocketInputShutdown.fire(Unit)
      destinationDone.await()
    }
    synchronized(port.connections) { port.connections.remove(id) }
    connectionLifetime.terminate()
  }

  companion object {
    private val LOG = Logger.getInstance(FrontendForwardedPorts::class.java)
  }
}
