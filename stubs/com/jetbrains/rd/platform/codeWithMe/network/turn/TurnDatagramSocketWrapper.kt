// Stands in for the host IDE platform's TURN socket wrapper (not the real thing): a UDP socket and its bound channels.
package com.jetbrains.rd.platform.codeWithMe.network.turn

import java.net.DatagramSocket
import java.net.InetSocketAddress

class TurnDatagramSocketWrapper(val udp: DatagramSocket) {
  class Channel(val channelNumber: Char, val peerAddress: InetSocketAddress, var isRefreshRequired: Boolean)

  val peersByChannel: MutableMap<Char, Channel> = mutableMapOf()
}
