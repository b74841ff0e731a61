// Stands in for the backend platform's transport layer (not the real thing): a plain TCP socket to the host.
package com.jetbrains.rd.platform.codeWithMe.connection.transport.impl

import com.jetbrains.rd.platform.codeWithMe.client.ConnectionState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.net.Socket

/** An open connection to the host. */
class ConnectionTransport(val socket: Socket) {
  fun close() = socket.close()
}

class ConnectionTransportInfo(val name: String, val transport: ConnectionTransport)

/** Opens the transport to the address of a connection state; the socket is closed when its lifetime ends. */
class TransportInfo(private val lifetime: Lifetime) {
  private lateinit var address: InetSocketAddress

  fun configure(connectionState: ConnectionState) {
    address = connectionState.address
  }

  fun open(connectionLifetime: Lifetime): ConnectionTransportInfo {
    val socket = Socket(address.hostString, address.port)
    connectionLifetime.onTerminationIfAlive { socket.close() }
    lifetime.onTerminationIfAlive { socket.close() }
    return ConnectionTransportInfo("tcp://" + address.hostString + ":" + address.port, ConnectionTransport(socket))
  }
}
