/*
 * Checks one keep-alive round of a TURN client. With an allocation flagged as needing a refresh,
 * keepAlive sends a refresh request, and a one-shot responder thread answers with a refresh
 * response carrying the same transaction id. The client must record that response and clear the
 * flag. The test waits for the response, then ends the lifetime so keepAlive returns.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.milliseconds

class TurnClientKeepAliveTest {
  @Test
  fun `keep-alive refreshes the allocation and handles the server's response`() {
    val loopback = InetAddress.getByName("127.0.0.1")
    val server = DatagramSocket(0, loopback)
    // A TURN responder on this machine: answers a refresh request with a refresh response of the same transaction
    val responder = thread(isDaemon = true) {
      val buf = ByteArray(1500)
      val packet = DatagramPacket(buf, buf.size)
      server.receive(packet)
      val request = Message.decode(packet.data, 0, packet.length)
      // Copies the request's transaction id so the client can pair the response with its request.
      val response = MessageFactory.createRefreshResponse(600).apply { setTransactionID(request.transactionID) }
      val bytes = response.encode(null)
      server.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
    }
    val client = TurnClient(TurnDatagramSocketWrapper(DatagramSocket(0, loopback)), InetSocketAddress(loopback, server.localPort))
    val def = LifetimeDefinition()
    client.activeAllocationOrNull = TurnClient.Allocation(null, def.lifetime, isRefreshRequired = true)

    runBlocking {
      val job = launch { client.keepAlive(def.lifetime, 20.milliseconds) }
      // Polls every 10 ms, for at most five seconds, until the client has stored a response.
      withTimeout(5000) { while (client.responses.isEmpty()) kotlinx.coroutines.delay(10) }
      // Terminating the lifetime handed to keepAlive is what lets the launched job finish, so join
      // below returns.
      def.terminate()
      job.join()
    }
    responder.join(1000)
    assertEquals(Message.REFRESH_RESPONSE, client.responses.single().messageType)
    assertFalse(client.activeAllocationOrNull!!.isRefreshRequired)
  }
}
