// Stands in for the host IDE platform's TURN client (not the real thing): sends TURN requests over a UDP socket.
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.stack.TransactionID
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicBoolean

class TurnClient(val socket: TurnDatagramSocketWrapper, private val server: InetSocketAddress) {
  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)
    fun flowKey() {}
  }

  class Allocation(val relayedAddress: InetSocketAddress?, val lifetime: Lifetime, var isRefreshRequired: Boolean)

  val isKeepAliveThreadRunning = AtomicBoolean(false)
  var activeAllocationOrNull: Allocation? = null
  val responses = mutableListOf<Message>()

  fun refreshAllocation() {
    responses.add(sendRequest(MessageFactory.createRefreshRequest(600)))
    activeAllocationOrNull?.isRefreshRequired = false
  }

  fun channelBind(channelNumber: Char, peer: TransportAddress) {
    responses.add(sendRequest(MessageFactory.createChannelBindRequest(channelNumber, peer, TransactionID.createNewTransactionID().bytes)))
  }

  private fun sendRequest(request: Request): Message {
    request.setTransactionID(TransactionID.createNewTransactionID().bytes)
    val bytes = request.encode(null)
    val udp = socket.udp
    udp.send(DatagramPacket(bytes, bytes.size, server))
    val buffer = ByteArray(1500)
    val packet = DatagramPacket(buffer, buffer.size)
    udp.receive(packet)
    return Message.decode(packet.data, 0, packet.length)
  }
}
