// Stands in for the backend platform's session handshake (not the real thing): one text line each way on the
// transport's socket, before the wire takes it over.
package com.jetbrains.rd.platform.codeWithMe.connection.wire

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.transport.impl.ConnectionTransportInfo
import com.jetbrains.rd.platform.codeWithMe.connection.wire.registry.TransportRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed interface SessionConnectionResult
object SessionConnected : SessionConnectionResult
object SessionRejected : SessionConnectionResult

object SessionConnector {
  /** Asks the host for a session for [clientId]: null when the host closed the transport without an answer. */
  suspend fun connect(clientId: ClientId, registry: TransportRegistry, transportInfo: ConnectionTransportInfo): SessionConnectionResult? =
    withContext(Dispatchers.IO) {
      val socket = transportInfo.transport.socket
      writeLine(socket, "SESSION " + clientId.value)
      when (readLine(socket)) {
        "ACCEPTED" -> SessionConnected
        "REJECTED" -> SessionRejected
        else -> null
      }
    }

  /** Writes one line of the handshake. */
  fun writeLine(socket: java.net.Socket, line: String) {
    socket.getOutputStream().apply { write((line + "\n").toByteArray()); flush() }
  }

  /** Reads one line of the handshake byte by byte, so nothing after it is taken from the socket; null at its end. */
  fun readLine(socket: java.net.Socket): String? {
    val input = socket.getInputStream()
    val bytes = java.io.ByteArrayOutputStream()
    while (true) {
      val b = try { input.read() } catch (e: java.io.IOException) { -1 }
      if (b == -1) return null
      if (b == '\n'.code) return bytes.toString(Charsets.UTF_8)
      bytes.write(b)
    }
  }
}
