/*
 * Runs a minimal STUN responder on a loopback UDP socket in a daemon thread. It checks that
 * StunConnector, driven through a DatagramSocketWrapper, reports the client socket's own loopback
 * address and port as its mapped address. The responder copies each request's transaction id and
 * sends only the MAPPED-ADDRESS attribute. It stops once the server socket is closed at the end of
 * use.
 */
package com.jetbrains.rd.platform.codeWithMe.net

import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunConnector
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class StunConnectorTest {
  // STUN stand-in on this machine: answers each binding request with the sender's address as MAPPED-ADDRESS
  private fun stunStandIn(server: DatagramSocket) = thread(isDaemon = true) {
    val buffer = ByteArray(1500)
    val own = TransportAddress(server.localAddress, server.localPort, Transport.UDP)
    while (!server.isClosed) {
      val packet = DatagramPacket(buffer, buffer.size)
      // Closing the server socket makes receive throw, which ends the loop and the thread.
      try { server.receive(packet) } catch (e: Exception) { break }
      val request = Message.decode(packet.data, 0, packet.length)
      // The mapped address is the request's source as this socket saw it; the responder's own
      // address fills the other two address arguments.
      val response = MessageFactory.create3489BindingResponse(TransportAddress(packet.address, packet.port, Transport.UDP), own, own)
      response.setTransactionID(request.transactionID)
      // the RFC 3489 client reads no padded attributes: answer with MAPPED-ADDRESS alone (header + 12 bytes)
      response.attributes.map { it.attributeType }.filter { it != Attribute.MAPPED_ADDRESS }.forEach { response.removeAttribute(it) }
      // Keeps the 20-byte header plus the 12-byte attribute and sets the header's length field,
      // bytes 2 and 3, to 12 so it matches the trimmed body.
      val bytes = response.encode(null).copyOf(32).also { it[2] = 0; it[3] = 12 }
      server.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
    }
  }

  @Test
  fun `learns the mapped address from the STUN server`() {
    val loopback = InetAddress.getByName("127.0.0.1")
    DatagramSocket(0, loopback).use { server ->
      stunStandIn(server)
      val lifetime = LifetimeDefinition()
      try {
        val client = DatagramSocket(0, loopback)
        val socket = DatagramSocketWrapper(lifetime.lifetime, client)
        val url = StunTurnUrl(StunTurnUrl.Protocol.STUN, "127.0.0.1", server.localPort)
        // get waits at most ten seconds for the first mapped address.
        val mapped = StunConnector.maintainStunServerConnection(lifetime.lifetime, socket, url).get(10, TimeUnit.SECONDS)
        assertEquals(InetSocketAddress(loopback, client.localPort), mapped)
      }
      finally {
        lifetime.terminate()
      }
    }
  }
}
