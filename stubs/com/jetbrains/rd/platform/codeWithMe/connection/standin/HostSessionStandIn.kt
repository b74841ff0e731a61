// Stands in for a host IDE that shares a session (not the real thing). On this machine it answers the session's
// join link over HTTP with where the session listens and its key, takes the session handshake of clients that show
// the key, and then keeps an rd socket wire with each of them until it drops them.
package com.jetbrains.rd.platform.codeWithMe.connection.standin

import com.jetbrains.rd.framework.SocketWire
import com.jetbrains.rd.platform.codeWithMe.connection.wire.SessionConnector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class HostSessionStandIn(private val sessionId: String, private val key: String) : Closeable {
  private val lifetime = LifetimeDefinition()
  private val loopback = InetAddress.getLoopbackAddress()
  private val sessionSocket = ServerSocket(0, 50, loopback)
  private val linkServer = HttpServer.create(InetSocketAddress(loopback, 0), 0)
  private val clients = CopyOnWriteArrayList<Socket>()

  /** How many clients joined the session so far. */
  @Volatile var joined = 0
    private set

  init {
    linkServer.createContext("/session/") { exchange ->
      val found = exchange.requestURI.path.removePrefix("/session/") == sessionId
      val body = (if (found) loopback.hostAddress + " " + sessionSocket.localPort + " " + key else "No such session").toByteArray()
      exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    linkServer.start()
    thread(name = "host session", isDaemon = true) {
      while (!sessionSocket.isClosed) {
        val socket = try { sessionSocket.accept() } catch (e: java.io.IOException) { break }
        thread(name = "host session client", isDaemon = true) { serve(socket) }
      }
    }
  }

  /** The join link of a session of this host. */
  fun joinLink(session: String = sessionId): URI = URI("http://" + loopback.hostAddress + ":" + linkServer.address.port + "/session/" + session)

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
    linkServer.stop(0)
    sessionSocket.close()
    dropClients()
  }

  private class HostWire(lifetime: Lifetime) : SocketWire.Base("host", lifetime, SingleThreadScheduler(lifetime, "host wire"))
}
