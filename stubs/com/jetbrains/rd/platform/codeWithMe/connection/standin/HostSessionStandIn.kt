// Stands in for a host IDE that shares a session (not the real thing). On this machine it answers the session's
// join link over HTTP with where the session listens and its key; the platform's session server stand-in
// (HostSessionServer) lets the clients in.
package com.jetbrains.rd.platform.codeWithMe.connection.standin

import com.jetbrains.rd.platform.codeWithMe.connection.wire.HostSessionServer
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI

class HostSessionStandIn(private val sessionId: String, private val key: String) : Closeable {
  private val loopback = InetAddress.getLoopbackAddress()
  private val sessionSocket = ServerSocket(0, 50, loopback)
  private val sessionServer = HostSessionServer(sessionSocket, key)
  private val linkServer = HttpServer.create(InetSocketAddress(loopback, 0), 0)

  /** How many clients joined the session so far. */
  val joined: Int get() = sessionServer.joined

  init {
    linkServer.createContext("/session/") { exchange ->
      val found = exchange.requestURI.path.removePrefix("/session/") == sessionId
      val body = (if (found) loopback.hostAddress + " " + sessionSocket.localPort + " " + key else "No such session").toByteArray()
      exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    linkServer.start()
  }

  /** The join link of a session of this host. */
  fun joinLink(session: String = sessionId): URI = URI("http://" + loopback.hostAddress + ":" + linkServer.address.port + "/session/" + session)

  /** Drops the clients connected now, as a host whose network went away for a moment. */
  fun dropClients() = sessionServer.dropClients()

  override fun close() {
    linkServer.stop(0)
    sessionServer.close()
  }
}
