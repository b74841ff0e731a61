/*
 * Connects each connection of one forwarded port to a local loopback socket on that port's number,
 * and relays bytes between that socket and the connection's signals. When the constructor sees a
 * new connection, it starts a daemon thread running monitorConnection, which opens the socket and
 * hooks the shutdown and incoming-data signals. It then fires ready and copies socket reads into
 * toServerSocket until the read loop stops, and then fires both destination shutdown signals. All
 * connections of a port share one single-thread scheduler, and every log text and metric name
 * comes from decrypt's lazily filled string table.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.setScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread

/**
 * Owns the per-port forwarding. Its lifetime bounds the shared scheduler, the connection view and,
 * through each connection's lifetime, every socket it opens.
 */
class SocketWrapperForPort(private val lifetime: Lifetime, private val rdPort: RdForwardedPort) {
  companion object {
    /**
     * Encoded table entries filled by the companion init, indexed by the slot decrypt computes.
     */
    private val strings = arrayOfNulls<String>(56)
    /**
     * Decoded strings, filled per slot on first use by decrypt and reused afterwards.
     */
    private val stringCache = arrayOfNulls<String>(56)

    init {
      // Unpacks the string table: each part holds length-prefixed segments, the first length is given here
      val parts = arrayOf("", "")
      // Length of the first segment in each part; the two arrays are read at the same index as
      // parts.
      val firstLengths = intArrayOf(8, 50)
      // Per-part value that unmask combines with its cycling key.
      val masks = intArrayOf(14, 75)
      var count = 0
      for (part in parts.indices) {
        val source = parts[part]
        var length = firstLengths[part]
        var start = 0
        while (source.isNotEmpty()) {
          strings[count++] = unmask(source.substring(start, start + length), masks[part])
          start += length
          if (start >= source.length) break
          // The character right after a segment holds the next segment's length as its code, so
          // the cursor skips that one character before reading on.
          length = source[start].code
          start++
        }
      }
    }

    private val logger = thisLogger()

    /**
     * XORs each character with mask XOR a key that cycles through seven fixed values by position,
     * so index 7 reuses the key of index 0. The result is interned.
     */
    private fun unmask(segment: String, mask: Int): String {
      val chars = segment.toCharArray()
      var index = 0
      do {
        val shift = when (index % 7) {
          0 -> 125
          1 -> 82
          2 -> 113
          3 -> 39
          4 -> 70
          5 -> 28
          else -> 92
        }
        chars[index] = (chars[index].code xor (mask xor shift)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Returns an entry of the string table, decoding and caching it on first use
    private fun decrypt(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of id XOR seed XOR the constant select the slot, so calls with
      // different ids and seeds can share one cached entry.
      val slot = (id xor seed xor -0x5a5f) and 0xffff
      if (stringCache[slot] == null) {
        val chars = (strings[slot] ?: return "").toCharArray()
        // The starting offset is chosen by the low byte of the entry's first encoded character
        // from this fixed table; a byte of 255 falls to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 173; 1 -> 0; 2 -> 64; 3 -> 76; 4 -> 124; 5 -> 168; 6 -> 107; 7 -> 249
          8 -> 120; 9 -> 178; 10 -> 216; 11 -> 125; 12 -> 106; 13 -> 24; 14 -> 231; 15 -> 149
          16 -> 214; 17 -> 88; 18 -> 150; 19 -> 248; 20 -> 180; 21 -> 56; 22 -> 240; 23 -> 101
          24 -> 157; 25 -> 242; 26 -> 77; 27 -> 227; 28 -> 109; 29 -> 136; 30 -> 246; 31 -> 16
          32 -> 139; 33 -> 225; 34 -> 83; 35 -> 244; 36 -> 57; 37 -> 141; 38 -> 220; 39 -> 215
          40 -> 70; 41 -> 55; 42 -> 8; 43 -> 239; 44 -> 1; 45 -> 119; 46 -> 159; 47 -> 95
          48 -> 81; 49 -> 228; 50 -> 104; 51 -> 197; 52 -> 158; 53 -> 74; 54 -> 200; 55 -> 217
          56 -> 28; 57 -> 54; 58 -> 25; 59 -> 204; 60 -> 163; 61 -> 5; 62 -> 98; 63 -> 22
          64 -> 37; 65 -> 38; 66 -> 133; 67 -> 47; 68 -> 92; 69 -> 69; 70 -> 187; 71 -> 190
          72 -> 233; 73 -> 63; 74 -> 53; 75 -> 224; 76 -> 137; 77 -> 58; 78 -> 182; 79 -> 192
          80 -> 155; 81 -> 234; 82 -> 11; 83 -> 161; 84 -> 23; 85 -> 153; 86 -> 33; 87 -> 189
          88 -> 144; 89 -> 208; 90 -> 123; 91 -> 89; 92 -> 247; 93 -> 235; 94 -> 203; 95 -> 171
          96 -> 79; 97 -> 172; 98 -> 82; 99 -> 176; 100 -> 93; 101 -> 45; 102 -> 184; 103 -> 85
          104 -> 130; 105 -> 226; 106 -> 14; 107 -> 253; 108 -> 134; 109 -> 207; 110 -> 245; 111 -> 181
          112 -> 7; 113 -> 18; 114 -> 117; 115 -> 115; 116 -> 29; 117 -> 164; 118 -> 13; 119 -> 112
          120 -> 170; 121 -> 12; 122 -> 110; 123 -> 26; 124 -> 241; 125 -> 237; 126 -> 174; 127 -> 36
          128 -> 72; 129 -> 39; 130 -> 138; 131 -> 169; 132 -> 160; 133 -> 121; 134 -> 73; 135 -> 44
          136 -> 27; 137 -> 50; 138 -> 10; 139 -> 191; 140 -> 202; 141 -> 131; 142 -> 78; 143 -> 4
          144 -> 75; 145 -> 118; 146 -> 71; 147 -> 102; 148 -> 15; 149 -> 40; 150 -> 80; 151 -> 113
          152 -> 232; 153 -> 221; 154 -> 21; 155 -> 9; 156 -> 142; 157 -> 148; 158 -> 213; 159 -> 162
          160 -> 20; 161 -> 114; 162 -> 51; 163 -> 183; 164 -> 52; 165 -> 32; 166 -> 198; 167 -> 175
          168 -> 129; 169 -> 166; 170 -> 31; 171 -> 41; 172 -> 196; 173 -> 122; 174 -> 154; 175 -> 2
          176 -> 68; 177 -> 186; 178 -> 86; 179 -> 65; 180 -> 151; 181 -> 165; 182 -> 132; 183 -> 209
          184 -> 62; 185 -> 254; 186 -> 99; 187 -> 252; 188 -> 135; 189 -> 108; 190 -> 167; 191 -> 147
          192 -> 210; 193 -> 185; 194 -> 205; 195 -> 100; 196 -> 243; 197 -> 201; 198 -> 250; 199 -> 84
          200 -> 195; 201 -> 6; 202 -> 222; 203 -> 146; 204 -> 223; 205 -> 49; 206 -> 105; 207 -> 199
          208 -> 90; 209 -> 230; 210 -> 140; 211 -> 156; 212 -> 116; 213 -> 111; 214 -> 145; 215 -> 96
          216 -> 128; 217 -> 67; 218 -> 236; 219 -> 46; 220 -> 61; 221 -> 34; 222 -> 43; 223 -> 127
          224 -> 219; 225 -> 255; 226 -> 251; 227 -> 97; 228 -> 3; 229 -> 152; 230 -> 48; 231 -> 94
          232 -> 66; 233 -> 229; 234 -> 177; 235 -> 60; 236 -> 143; 237 -> 194; 238 -> 30; 239 -> 206
          240 -> 188; 241 -> 59; 242 -> 211; 243 -> 91; 244 -> 193; 245 -> 17; 246 -> 218; 247 -> 126
          248 -> 238; 249 -> 103; 250 -> 35; 251 -> 179; 252 -> 212; 253 -> 87; 254 -> 42
          else -> 19
        }
        // The low byte of key XOR seed seeds the even-position stream and the next byte seeds the
        // odd one; both are reduced by offset and wrapped into 0..255, so 10 minus 20 gives 246.
        val mixed = key xor seed
        var even = (mixed and 0xff) - offset
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - offset
        if (odd < 0) odd += 256
        // After each character is decoded, its stream key is rotated right by three bits within a
        // byte and XORed with that decoded character. Decoding therefore has to run front to back,
        // because each position depends on the earlier ones of the same parity; a key of 1 rotates
        // to 32 before the XOR.
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[index].code) and 0xff
          }
        }
        stringCache[slot] = String(chars).intern()
      }
      // Not null here, because the branch above fills the slot on a miss.
      return stringCache[slot]!!
    }
  }

  /**
   * Sent counts bytes read from the local socket and forwarded; received counts bytes taken from
   * toDestinationSocket and written to the socket.
   */
  private val meter = TelemetryManager.getMeter(RDCT)
  private val sentBytesCounter = meter.counterBuilder(decrypt(489960675, 489974895, -489975488)).setUnit(decrypt(489960674, 489949106, -489975488)).build()
  private val receivedBytesCounter = meter.counterBuilder(decrypt(489960677, -489975276, -489975488)).setUnit(decrypt(489960676, -489973968, -489975488)).build()

  init {
    logger.info(decrypt(489960679, 489975925, -489975488) + rdPort.portNumber)

    // The state handler only logs and lives as long as the wrapper.
    rdPort.rdPortState.advise(lifetime) {
      if (logger.isDebugEnabled) {
        logger.debug(decrypt(1156998238, -1156973905, -1156988451) + rdPort.rdPortState.valueOrNull?.readable())
      }
    }

    val portNumber = rdPort.portNumber
    // A single scheduler per port, given to every connection in monitorConnection, so their signal
    // handlers run one at a time on one thread.
    val portScheduler = SingleThreadScheduler(lifetime, decrypt(489960678, 489965096, -489975488) + portNumber)
    // view gives each connection its own lifetime; monitorConnection ties its socket and handlers
    // to it.
    rdPort.connections.view(lifetime) { connectionLifetime, _, connection ->
      if (logger.isDebugEnabled) {
        logger.debug(decrypt(203735166, -203720541, -203725320) + connection.connectionId + decrypt(203735153, 203742577, -203725320) + connection.clientInitiatedPortNumber)
      }

      // A thread per connection, because monitorConnection blocks on socket reads for as long as
      // the connection lasts; being a daemon, it does not keep the JVM running.
      thread(start = true, isDaemon = true, name = decrypt(203735152, -203741910, -203725320) + rdPort.portNumber + decrypt(203735119, 203727037, -203725320) + connection.connectionId) {
        logger.info(decrypt(-2076759833, 2076768999, 2076740965) + connection.connectionId)
        monitorConnection(connectionLifetime, rdPort, connection, portScheduler)
      }

      connectionLifetime.onTermination {
        if (logger.isDebugEnabled) {
          logger.debug(decrypt(-1324727640, 1324722291, 1324738349) + connection.connectionId)
        }
      }
    }
  }

  /**
   * Runs on the connection's own thread and returns only after the read loop ends or the connect
   * fails. In both cases it fires both destination shutdown signals, so the other side learns the
   * local end is gone.
   */
  private fun monitorConnection(lifetime: Lifetime, port: RdForwardedPort, connection: RdConnection, scheduler: IScheduler) {
    val portNumber = port.portNumber

    // Set before any advise below, so the handlers run on the port's shared scheduler.
    connection.setScheduler(scheduler)
    val cid = connection.connectionId
    val socket = try {
      Socket(InetAddress.getLoopbackAddress(), portNumber)
    } catch (e: IOException) {
      logger.warn(decrypt(1728880210, 1728900765, -1728889861) + portNumber + decrypt(1728880211, -1728886776, -1728889861) + cid, e)

      // ready is never fired on this path; the two shutdown signals are the only answer the
      // connection gets.
      connection.destinationSocketInputShutdown.fire(Unit)
      connection.destinationSocketOutputShutdown.fire(Unit)

      return
    }

    if (logger.isDebugEnabled) {
      logger.debug(decrypt(1728880208, -1728888998, -1728889861) + portNumber + decrypt(1728880209, 1728885917, -1728889861) + cid)
    }

    // Closing on lifetime end also unblocks a pending read in the loop below, which then ends
    // through the SocketException branch.
    lifetime.onTermination { socket.close() }

    // A value of zero or less leaves the socket's default timeout. A positive value makes an idle
    // read end the loop below rather than retry.
    val soTimeout = Registry.intValue(decrypt(1728880214, 1728881171, -1728889861))
    if (soTimeout > 0) {
      socket.soTimeout = soTimeout
    }

    // Mirrors a half-close: when the accepted side stops sending, local output is shut down. The
    // socket is closed only once both directions are shut.
    connection.acceptedConnectionSocketInputShutdown.advise(lifetime) {
      try {
        if (logger.isDebugEnabled) {
          logger.debug(decrypt(909689272, 909693305, -909679566) + portNumber + decrypt(909689279, 909687888, -909679566) + cid)
        }

        socket.shutdownOutput()

        if (socket.isInputShutdown) {
          if (logger.isDebugEnabled) {
            logger.debug(decrypt(909689278, 909703504, -909679566) + portNumber + decrypt(909689277, 909680091, -909679566) + cid)
          }

          socket.close()
        }
      } catch (t: Throwable) {
        logger.warn(decrypt(909689276, -909679593, -909679566) + portNumber + decrypt(909689277, 909680091, -909679566) + cid, t)
      }
    }
    // The reverse case: local input is shut down, and the socket is closed if output was already
    // shut.
    connection.acceptedConnectionSocketOutputShutdown.advise(lifetime) {
      try {
        if (logger.isDebugEnabled) {
          logger.debug(decrypt(737083186, 737070074, -737060189) + portNumber + decrypt(737083180, 737059658, -737060189) + cid)
        }

        socket.shutdownInput()

        if (socket.isOutputShutdown) {
          if (logger.isDebugEnabled) {
            logger.debug(decrypt(737083187, -737079697, -737060189) + portNumber + decrypt(737083180, 737059658, -737060189) + cid)
          }

          socket.close()
        }
      } catch (t: Throwable) {
        logger.warn(decrypt(737083184, 737069753, -737060189) + portNumber + decrypt(737083180, 737059658, -737060189) + cid, t)
      }
    }

    // Each chunk is counted before the write, so bytes whose write fails are still counted; a
    // failed write fires destinationSocketOutputShutdown.
    connection.toDestinationSocket.advise(lifetime) {
      try {
        receivedBytesCounter.add(it.bytes.size.toLong())
        if (logger.isTraceEnabled) {
          logger.trace(decrypt(1740348087, 1740341438, -1740357854) + it.counter + decrypt(1740348086, 1740366044, -1740357854) + cid)
        }

        socket.getOutputStream().write(it.bytes)
      } catch (e: IOException) {
        logger.debug(decrypt(1740348085, 1740362166, -1740357854) + portNumber + decrypt(1740348077, 1740359371, -1740357854) + cid, e)
        connection.destinationSocketOutputShutdown.fire(Unit)
      }
    }

    if (logger.isDebugEnabled) {
      logger.debug(decrypt(1728880215, 1728895356, -1728889861) + connection.clientInitiatedPortNumber + decrypt(1728880212, 1728875528, -1728889861) + port.rdPortState.valueOrNull?.socketAddress?.port + decrypt(1728880213, 1728885359, -1728889861) + portNumber + decrypt(1728880202, 1728903946, -1728889861) + cid)
    }

    // Connection is ready for data transfer
    connection.ready.fire(Unit)
    // One 4 MiB buffer reused by every read of this connection.
    val bufferSize = 4 * 1024 * 1024
    val buffer = ByteArray(bufferSize)

    // Sequence number attached to each forwarded chunk, starting at 0 and rising by one per
    // successful read.
    var count = 0
    // The lifetime is checked only between reads; a blocked read returns on data, end of stream,
    // timeout or socket close.
    while (lifetime.isAlive) {
      try {
        if (logger.isTraceEnabled) {
          logger.trace(decrypt(1728880203, -1728882203, -1728889861) + cid)
        }

        val readCount: Int = socket.getInputStream().read(buffer)
        // -1 is end of stream: the local peer closed its output.
        if (readCount == -1) {
          if (logger.isDebugEnabled) {
            logger.debug(decrypt(1728880200, -1728894773, -1728889861) + cid)
          }
          break
        } else if (readCount == 0) {
          logger.error(decrypt(1728880201, -1728896896, -1728889861) + cid)
          break
        }
        else {
          sentBytesCounter.add(readCount.toLong())
        }

        if (logger.isTraceEnabled) {
          logger.trace(decrypt(1728880206, -1728894710, -1728889861) + count + decrypt(1728880207, 1728893959, -1728889861) + readCount + decrypt(1728880204, 1728904894, -1728889861) + cid)
        }

        // Only the first readCount bytes are copied into a new array, so the next read into the
        // shared buffer cannot change the bytes already fired.
        connection.toServerSocket.fire(DebugTrafficInfo(count, buffer.take(readCount).toByteArray()))

        count++
      } catch (e: SocketTimeoutException) {
        if (logger.isDebugEnabled) {
          logger.debug(decrypt(1728880205, 1728898757, -1728889861) + socket.soTimeout + decrypt(1728880194, 1728899144, -1728889861) + cid)
        }
        break
      } catch (e: SocketException) {
        logger.warn(decrypt(1728880192, 1728898001, -1728889861) + e.javaClass + decrypt(1728880193, -1728894298, -1728889861) + (e.message ?: decrypt(1728880195, 1728886849, -1728889861)) + decrypt(1728880198, -1728893877, -1728889861) + cid)
        break
      } catch (e: IOException) {
        logger.warn(decrypt(1728880199, 1728879881, -1728889861) + cid, e)
        break
      } catch (e: Throwable) {
        logger.warn(decrypt(1728880196, -1728878351, -1728889861) + cid, e)
        break
      }
    }

    if (logger.isDebugEnabled) {
      logger.debug(decrypt(1728880197, -1728886195, -1728889861) + cid + decrypt(1728880250, -1728900269, -1728889861) + lifetime.isAlive)
    }

    // Reached on every loop exit, so the connection always learns both directions of the
    // destination socket are finished.
    connection.destinationSocketInputShutdown.fire(Unit)
    connection.destinationSocketOutputShutdown.fire(Unit)
  }

}
