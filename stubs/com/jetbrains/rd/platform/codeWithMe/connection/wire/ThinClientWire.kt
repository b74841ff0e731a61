// Stands in for the backend platform's client wire (not the real thing): the client shows the host its key
// (one text line each way), then rd-framework's socket wire carries the protocol on the same socket.
package com.jetbrains.rd.platform.codeWithMe.connection.wire

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.ClientWire
import com.jetbrains.rd.platform.codeWithMe.connection.WireConnected
import com.jetbrains.rd.platform.codeWithMe.connection.WireDeclined
import com.jetbrains.rd.platform.codeWithMe.connection.WireFailed
import com.jetbrains.rd.platform.codeWithMe.connection.WireRefused
import com.jetbrains.rd.platform.codeWithMe.connection.transport.impl.ConnectionTransportInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import java.io.IOException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/** Gives the secret the host asks for. */
fun interface PasswordAuthHandler {
  fun password(): String
}

class ThinClientWire(
  lifetime: Lifetime,
  scheduler: IScheduler,
  id: String,
  clientId: ClientId,
  private val transportInfo: ConnectionTransportInfo,
  secure: Boolean,
  pinHandler: (ClientId, String, String) -> Boolean,
  passwordAuthHandler: PasswordAuthHandler,
  isUnattended: Boolean,
) : ClientWire(id, lifetime, scheduler) {
  override val serverCertificate: X509Certificate?
    get() = (transportInfo.transport.socket as? SSLSocket)?.session?.peerCertificates?.firstOrNull() as? X509Certificate

  init {
    val socket = transportInfo.transport.socket
    thread(name = "$id handshake", isDaemon = true) {
      try {
        SessionConnector.writeLine(socket, "AUTH " + passwordAuthHandler.password())
        val answer = SessionConnector.readLine(socket) ?: throw IOException("The host closed the connection")
        when {
          answer.startsWith("CONNECTED") -> {
            hostFlags = answer.substringAfter(' ', "0").toInt()
            connectionState.set(WireConnected)
            socketProvider.set(socket) // runs the wire on this thread until the socket closes
            throw IOException("The connection to the host was lost")
          }
          answer == "REFUSED" -> connectionState.set(WireRefused)
          else -> connectionState.set(WireDeclined(answer.substringAfter(' ')))
        }
      }
      catch (e: IOException) {
        connectionState.set(WireFailed(e))
      }
    }
  }
}

/** The wire as a transport of the client's session. */
class WireTransport(val wire: ThinClientWire, val lifetime: LifetimeDefinition)
