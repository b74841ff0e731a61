// Stands in for the backend platform's session server (not the real thing): on the host's bound port it takes the
// session handshake of clients that show the session's key (one text line each way), then keeps rd-framework's
// socket wire with each of them until it drops them.
package com.jetbrains.rd.platform.codeWithMe.connection.wire

import com.jetbrains.rd.framework.SocketWire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import java.io.Closeable
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class HostSessionServer(val serverSocket: ServerSocket, val key: String) : Closeable {
  private val lifetime = LifetimeDefinition()
  private val clients = CopyOnWriteArrayList<Socket>()

  /** How many clients joined the session so far. */
  @Volatile var joined = 0
    private set

  init {
    thread(name = "host session", isDaemon = true) {
      while (!serverSocket.isClosed) {
        val socket = try { serverSocket.accept() } catch (e: IOException) { break }
        thread(name = "host session client", isDaemon = true) { serve(socket) }
      }
    }
  }

  private fun serve(socket: Socket) {
    socket.use {
      if (SessionConnector.readLine(socket)?.startsWith("SESSION ") != true) return
      SessionConnector.writeLine(socket, "ACCEPTED")
      if (SessionConnector.readLine(socket) != "AUTH $key") {
        SessionConnector.writeLine(socket, "DECLINED The key does not match the session")
        return
      }
      SessionConnector.writeLine(socket, "CONNECTED 0")
      clients += socket
      joined++
      val clientLifetime = lifetime.createNested()
      try {
        HostWire(clientLifetime).socketProvider.set(socket) // runs until the socket closes
      }
      finally {
        clientLifetime.terminate()
        clients -= socket
      }
    }
  }

  /** Drops the clients connected now, as a host whose network went away for a moment. */
  fun dropClients() = clients.forEach { it.close() }

  override fun close() {
    lifetime.terminate()
    serverSocket.close()
    dropClients()
  }

  private class HostWire(lifetime: Lifetime) : SocketWire.Base("host", lifetime, SingleThreadScheduler(lifetime, "host wire"))
}
