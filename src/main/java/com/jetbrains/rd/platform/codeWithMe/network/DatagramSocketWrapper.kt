/*
 * Wraps a UDP socket so that a daemon thread receives each datagram and hands a copy to the
 * handlers advised for its sender. When that sender has no handlers, the copy goes to every
 * remaining-packets handler instead. Each advise adds a handler until its own lifetime ends.
 * Ending the wrapper's lifetime closes the socket, and the reader thread then stops on the next
 * SocketException or loop check.
 */
package com.jetbrains.rd.platform.codeWithMe.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

// Reads datagrams on a thread and dispatches them by sender; the socket closes with the lifetime
class DatagramSocketWrapper(lifetime: Lifetime, private val socket: DatagramSocket) : IDatagramSocketWrapper {
  /**
   * Handler lists stay in the map after their last handler is removed; an empty list counts as no
   * handler.
   */
  private val byAddress = ConcurrentHashMap<InetSocketAddress, CopyOnWriteArrayList<(ByteArray) -> Unit>>()
  private val remaining = CopyOnWriteArrayList<(InetSocketAddress, ByteArray) -> Unit>()

  override val localAddress: InetSocketAddress? get() = socket.localSocketAddress as? InetSocketAddress

  init {
    lifetime.onTermination { socket.close() }
    thread(isDaemon = true, name = "Datagram reader " + socket.localSocketAddress) {
      // One buffer large enough for any UDP payload is reused for every receive.
      val buffer = ByteArray(65536)
      while (!socket.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        try {
          socket.receive(packet)
        }
        catch (e: SocketException) {
          // A closed socket makes the blocked receive throw, which ends the thread.
          break
        }
        val from = packet.socketAddress as InetSocketAddress
        // Copied because the next receive overwrites the shared buffer; a 20-byte datagram yields
        // a 20-byte array.
        val bytes = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
        val handlers = byAddress[from]
        if (handlers.isNullOrEmpty()) remaining.forEach { it(from, bytes) } else handlers.forEach { it(bytes) }
      }
    }
  }

  override fun send(bytes: ByteArray, address: InetSocketAddress) {
    socket.send(DatagramPacket(bytes, bytes.size, address))
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, fromAddress: InetSocketAddress, handler: (ByteArray) -> Unit) {
    // computeIfAbsent makes concurrent advisers for one address share a single list.
    val handlers = byAddress.computeIfAbsent(fromAddress) { CopyOnWriteArrayList() }
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }

  override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {
    remaining.add(handler)
    lifetime.onTermination { remaining.remove(handler) }
  }
}
