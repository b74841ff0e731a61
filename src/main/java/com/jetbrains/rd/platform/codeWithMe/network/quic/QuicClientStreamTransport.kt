/*
 * Runs a QUIC client connection to one peer over a shared datagram socket, moving byte arrays
 * between blocking queues and a native quiche connection. Datagrams from the peer arrive through a
 * socket callback into socketReceivedDatagrams. Every producer also pushes a signal into
 * wakeupQueue, so the single worker thread wakes early instead of waiting out the quiche timer.
 * The worker thread owns the connection: each pass feeds incoming datagrams to quiche, runs timer
 * handling and updates the connection state. It then drains readable streams into receivedQueue,
 * writes toSendQueue onto stream 4 and flushes outgoing packets to the socket. Terminating the
 * lifetime joins the thread and sets ClosedState, and the thread frees the native connection on
 * its way out.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.connection.ClosedState
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectedState
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectingState
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionStateHolder
import com.jetbrains.rd.platform.codeWithMe.connection.FailedState
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.assertQuicheError
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.getQuicheErrorName
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.isQuicheErrDone
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.toBoolean
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.toByte
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.toNativeSize
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Arrays
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Constructing an instance starts the handshake and the worker thread right away. Callers then
 * work only through the three public queues and the connected state.
 */
class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration
) : QuicStreamTransport() {

  /**
   * Decoded prefix plus the peer address; every log line from this instance starts with it.
   */
  override val name: String = decrypt(-1815450570 + -(-22736).toChar().code, -1815450570 + -(-10004).toChar().code, 83203921942292L.toInt()) + peer

  /**
   * The worker promotes ConnectingState to ConnectedState once quiche reports the handshake done,
   * and it ends in ClosedState or FailedState. The worker loop keeps running only while the state
   * is neither closed nor failed.
   */
  override val connected = ConnectionStateHolder()

  /**
   * Filled from the socket callback thread and drained only by the worker thread, which is why a
   * thread-safe queue is used here.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()

  /**
   * Each element is the data from one stream read of up to 65536 bytes. Element boundaries follow
   * those reads, not the sizes of the peer's writes.
   */
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()

  /**
   * Payloads are written in order to stream 4. Bytes that could not be written go back to the head
   * through addToSendQueue, so stream order is kept.
   */
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()

  /**
   * Elements are only signals and their values are ignored. The worker waits on this queue with
   * the quiche timeout, so any add cuts that wait short.
   */
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()

  /**
   * The `!!` requires the socket to be bound already; an unbound socket makes construction throw.
   * Both addresses are converted once and reused for quiche_connect and for every
   * quiche_recv_info.
   */
  private val localSockAddress: SockAddrI = localSocket.localAddress!!.getQuicheSockAddr()
  private val peerSockAddr: SockAddrI = peer.getQuicheSockAddr()

  init {
    // Logs each transition together with the previous state.
    connected.adviseWithPrev(lifetime) { prev, cur -> logger.info(describeChange(prev.asNullable, cur)) }

    // Only datagrams from exactly this peer are queued, and they are tagged with peer itself. Each
    // one also wakes the worker.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      val seed = 32349374687494L.toInt()
      if (logger.isTraceEnabled) logger.trace(name + decrypt(319024380 - 29141, 319024380 - (-6927).toChar().code, seed) + peer.printToString()
                                              + decrypt(319024380 - 29142, -319024380 - -(-8477).toChar().code, seed) + datagramBytes.size)
      socketReceivedDatagrams.add(peer to datagramBytes)
      wakeupQueue.add(true)
    }
    // Datagrams from any other sender are only traced and then dropped; they never reach quiche.
    localSocket.adviseOnRemainingPackets(lifetime) { address, datagramBytes ->
      val seed = 131360078767707L.toInt()
      if (logger.isTraceEnabled) logger.trace(name + decrypt(1496032980 - (-19874).toChar().code, -1496032980 - -(-14201).toChar().code, seed) + address.printToString()
                                              + decrypt(1496032980 - (-19879).toChar().code, -1495901910 + -(-9616).toChar().code, seed) + datagramBytes.size)
    }

    // The worker has not started yet, so this signal stays queued. The first poll then returns at
    // once, and the first pass flushes the initial handshake packets created by quiche_connect.
    wakeupQueue.add(true)
  }

  /**
   * Kotlin runs property initializers and init blocks in declaration order. So the socket
   * callbacks, which only touch queues, are registered before the connection exists, and the
   * worker below starts only after this field is set.
   */
  private val connection: PointerByReference = quicConnection()

  init {
    if (logger.isTraceEnabled) logger.trace(name + decrypt(-1815450570 + -(-22735).toChar().code, 1815450570 + (-13774).toChar().code, 83203921942292L.toInt()))

    // A daemon thread does not keep the JVM alive; priority 10 is Thread.MAX_PRIORITY.
    val workerThread = thread(start = true, isDaemon = true,
                              name = decrypt(-1815450570 + -(-22734).toChar().code, -1815450570 + -(-7770).toChar().code, 83203921942292L.toInt()) + peer,
                              priority = 10) {
      quicThread()
    }
    // The worker checks lifetime.isNotAlive after each wakeup poll, which is how it leaves its
    // loop once termination begins. The state becomes ClosedState only after the join attempt.
    lifetime.onTermination {
      if (logger.isTraceEnabled) logger.trace(name + decrypt(613014390 - (-21448).toChar().code, 613014390 - (-11550).toChar().code, 127096059264274L.toInt()))
      ThreadUtil.gracefullyJoinThread(workerThread)
      connected.transitionTo(ClosedState)
    }
  }

  /**
   * A fresh random 16-byte source connection ID is made for each instance. The config gets the
   * shared options with the idle timeout and two supported protocol identifiers, and
   * quiche_connect returns the native handle used by the worker thread.
   */
  private fun quicConnection(): PointerByReference {
    val seed = 2543293620644L.toInt()
    val scid = Random.nextBytes(16)
    val scidLength = scid.size
    val quicheConfig = QuicheConfig().also { config ->
      config.setCommonSensibleOptions(idleTimeout)
      config.setSupportedProtocols(arrayOf(
        decrypt(-672913380 + -(-2975).toChar().code, -672913380 + -(-3055).toChar().code, seed),
        decrypt(-672913380 + -(-2974).toChar().code, 672913380 + (-8808).toChar().code, seed)))
    }

    val result = Quiche.library.quiche_connect(
      /* server_name: domain */ hostName,
      /* scid */ scid, /* scid_len */ NativeSize(scidLength.toLong()),
      /* local */ localSockAddress.quicheSockAddr, /* local_len */ localSockAddress.nativeSize,
      /* peer */ peerSockAddr.quicheSockAddr, /* peer_len */ peerSockAddr.nativeSize,
      /* config */ quicheConfig.pointer)

    return result
  }

  /**
   * Every quiche call after quiche_connect happens on this thread, so the connection needs no
   * locking. The 512 bytes of native memory back the quiche_send_info reused for each outgoing
   * packet.
   */
  private fun quicThread() {
    val seed = 84128196611158L.toInt()
    val memory = Memory(512L)
    var finishedNormally = false

    try {
      // Reused both for stream reads and for outgoing packets, so 65536 bytes caps a single stream
      // read and a single packet.
      val streamBuf = ByteBuffer.allocate(65536)
      // One-byte out-parameter that quiche sets to nonzero when the stream it just read has
      // finished.
      val fin = ByteBuffer.allocate(1)

      logger.info(name + decrypt(1622777670 - 252, 1622777670 + 4138, seed))
      while (ConnectionStateHolder.isNotClosedOrFailed(connected)) {
        if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 249, 1622777670 + 1471, seed)
                                                + Quiche.library.quiche_conn_timeout_as_millis(connection)
                                                + decrypt(1622777670 - 250, -1622777670 - -4939, seed))

        // Nanoseconds until quiche's next timer event. A negative value means no timer is armed.
        var timeout: Long = Quiche.library.quiche_conn_timeout_as_nanos(connection)
        if (timeout < 0L) {
          // With no timer armed, the loop still wakes at least once per second to recheck the
          // lifetime and the state.
          timeout = 1000_000_000L
        }

        // Returns as soon as any signal arrives, or null when the timeout runs out; both cases go
        // through the same pass.
        wakeupQueue.poll(timeout, TimeUnit.NANOSECONDS)

        // Checked right after the wait, so termination or a state change made elsewhere stops the
        // thread within one timeout.
        if (lifetime.isNotAlive || !ConnectionStateHolder.isNotClosedOrFailed(connected)) {
          logger.info(name + decrypt(1622777670 - 247, -1622777670 - 16608, seed) + connected.value
                      + decrypt(1622777670 - 248, 1622777670 + 7086, seed) + lifetime.isAlive)
          break
        }

        // incoming datagrams
        generateSequence { socketReceivedDatagrams.poll() }.forEach { (address, datagramBytes) ->
          if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 245, 1622777670 + 8620, seed) + address.printToString()
                                                  + decrypt(1622777670 - 246, 1622777670 + 6478, seed) + datagramBytes.size.toNativeSize())

          // quiche_conn_recv reads the datagram through this wrapper, with the length passed next
          // to it.
          val datagram = ByteBuffer.wrap(datagramBytes)

          // receive data
          val recvInfo = quiche_recv_info(
            peerSockAddr.quicheSockAddr,
            peerSockAddr.size(),
            localSockAddress.quicheSockAddr,
            localSockAddress.size()
          )

          // Every datagram is reported as coming from the peer to the local address, matching the
          // filter in the socket callback. The returned count or negative error code goes to
          // assertQuicheError.
          val read: NativeSize = Quiche.library.quiche_conn_recv(/* conn */ connection, /* buf */ datagram, /* buf_len */ datagramBytes.size.toNativeSize(), /* info */ recvInfo)

          assertQuicheError(decrypt(1622777670 - 243, -1622777670 - 19416, seed), read.toLong())
        }

        // receive and send data
        Quiche.library.quiche_conn_on_timeout(connection)

        // Promotion happens only from ConnectingState. Once quiche reports the handshake done, the
        // state moves to ConnectedState exactly once.
        if (connected.value == ConnectingState) {
          val isEstablished = Quiche.library.quiche_conn_is_established(connection).toBoolean()
          if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 244, 1622777670 + 12116, seed) + isEstablished)

          if (isEstablished) {
            connected.set(ConnectedState)
          }
        }

        // When quiche has closed the connection, an established connection ends as ClosedState.
        // One still connecting ends as FailedState with QuicTimeoutException, because the
        // handshake never completed. Other states fall through to the loop condition.
        if (Quiche.library.quiche_conn_is_closed(connection).toBoolean()) {
          val state = connected.value
          if (state == ConnectedState) {
            connected.set(ClosedState)
            break
          }
          else if (state == ConnectingState) {
            connected.set(FailedState(QuicTimeoutException(decrypt(1622777670 - 241, -1622777670 - -5973, seed))))
            break
          }
        }

        // Stream reads run only while the state holder allows receiving.
        if (ConnectionStateHolder.canReceive(connected)) {
          // Iterator over the stream IDs readable right now; the finally block frees it even if a
          // read throws.
          val cStreamIt = Quiche.library.quiche_conn_readable(connection)
          try {
            while (true) {
              val ptrReference = LongByReference()

              val next = Quiche.library.quiche_stream_iter_next(cStreamIt, ptrReference)
              if (!next.toBoolean()) {
                break
              }

              val stream_id = ptrReference.value

              // Reads at most the buffer capacity and sets fin. A negative result is an error code
              // checked on the next line.
              val recvd: Long = Quiche.library.quiche_conn_stream_recv(connection, stream_id, streamBuf, streamBuf.capacity().toNativeSize(), fin).toLong()

              assertQuicheError(decrypt(1622777670 - 242, 1622777670 + 2848, seed), recvd)
              if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 239, 1622777670 + 20242, seed) + stream_id + " " + recvd
                                                      + decrypt(1622777670 - 240, 1622777670 + 136, seed))
              // Copies just the bytes read, since the backing array is overwritten by the next
              // read or packet.
              receivedQueue.add(Arrays.copyOf(streamBuf.array(), recvd.toInt()))

              // the peer finished the stream: close the connection
              if (fin.get(0).toBoolean()) {
                // A finished stream closes the whole connection as an application close with error
                // code 0 and no reason. A failed close is only logged and the state still becomes
                // ClosedState. The close packet is still flushed by the send loop below in this
                // same pass, before the loop condition ends the thread.
                logger.info(name + decrypt(1622777670 - 237, 1622777670 + 1297, seed))
                val closeResult = Quiche.library.quiche_conn_close(connection, true.toByte(), 0L, Pointer.NULL, 0.toNativeSize())
                if (closeResult < 0) {
                  logger.warn(decrypt(1622777670 - 238, -1622777670 - -5649, seed) + getQuicheErrorName(closeResult))
                }
                connected.set(ClosedState)
                break
              }
            }

          }
          finally {
            Quiche.library.quiche_stream_iter_free(cStreamIt)
          }
        }

        // Asked again after the receive part, because receiving and closing can change the
        // connection.
        val isEstablished = Quiche.library.quiche_conn_is_established(connection).toBoolean()
        val isInEarlyData = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
        if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 235, 1622777670 + 22727, seed) + isEstablished
                                                + decrypt(1622777670 - 236, 1622777670 + 6221, seed) + isInEarlyData)

        // SEND PART
        if (isEstablished || isInEarlyData) {
          while (true) {
            // Non-blocking; the loop stops once the queue is empty.
            val payload = toSendQueue.poll() ?: break

            // Every payload goes on stream 4 with fin set to false, so the stream stays open for
            // later writes.
            val written: Long = Quiche.library.quiche_conn_stream_send(
              connection,
              /* stream_id */ 4L,
              /* buf */ payload,
              /* buf_len */ payload.size.toNativeSize(),
              /* fin */ false.toByte()).toLong()

            // Done means quiche has no capacity right now. The whole payload goes back to the
            // head, and the wakeup added with it makes the next wait return at once.
            if (isQuicheErrDone(written)) {
              if (logger.isTraceEnabled) logger.trace(decrypt(1622777670 - 233, 1622777670 + 1513, seed) + payload.size)
              addToSendQueue(payload)
              break
            }
            assertQuicheError(decrypt(1622777670 - 234, -1622777670 - -1760, seed), written)

            // Writing more than was offered cannot be right. The thrown exception reaches the
            // Throwable handler and puts the connection into FailedState.
            if (written > payload.size) {
              throw IOException(decrypt(1622777670 - 231, 1622777670 + 365, seed) + written
                                + decrypt(1622777670 - 232, 1622777670 - 7260, seed) + payload.size)
            }

            // For a partial write, the unsent tail goes back to the head. Example: a 1000-byte
            // payload with 600 written re-queues bytes 600 to 999 (400 bytes), and the loop tries
            // them again right away.
            if (written < payload.size) {
              if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 229, -1622777670 - -1369, seed) + written
                                                      + decrypt(1622777670 - 230, -1622777670 - 20671, seed) + payload.size)
              val leftover = payload.copyOfRange(written.toInt(), payload.size)
              addToSendQueue(leftover)

              // Zero bytes written means no progress, so the loop stops rather than spinning on
              // the same leftover.
              if (written == 0L) {
                break
              }
            }
          }
        }

        // Each quiche_conn_send produces at most one packet, so the loop runs until quiche reports
        // Done.
        while (true) {
          // Resets the position to 0 before quiche writes the next packet into the shared buffer.
          streamBuf.rewind()
          if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 227, 1622777670 - 5134, seed) + streamBuf.capacity()
                                                  + decrypt(1622777670 - 228, -1622777670 - 20946, seed) + streamBuf.printToString())

          // Wraps the same native memory on every call; its contents are not read afterwards,
          // since every packet goes to peer.
          val sendInfo = quiche_send_info(memory)
          val written: Long = Quiche.library.quiche_conn_send(
            /* conn */
            connection,
            /* out */
            streamBuf,
            /* out_len */
            streamBuf.capacity().toNativeSize(),
            /* out_info */
            sendInfo
          ).toLong()
          if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 225, 1622777670 + 15632, seed) + written
                                                  + decrypt(1622777670 - 226, -1622777670 - 2981, seed))

          // Done here means nothing is left to send in this pass.
          if (isQuicheErrDone(written)) {
            break
          }

          assertQuicheError(decrypt(1622777670 - 223, 1622777670 + 20372, seed), written)
          if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 224, -1622777670 - 10890, seed) + written
                                                  + decrypt(1622777670 - 221, 1622777670 + 2708, seed))

          try {
            if (logger.isTraceEnabled) logger.trace(name + decrypt(1622777670 - 222, 1622777670 - 5011, seed) + written
                                                    + decrypt(1622777670 - 219, 1622777670 + 12305, seed) + localSocket.localAddress.printToString()
                                                    + decrypt(1622777670 - 220, -1622777670 - 6639, seed) + peer.printToString())
            // Sends only the bytes quiche wrote. A failed send is logged and the packet dropped,
            // leaving the loss to QUIC's own recovery instead of ending the thread.
            localSocket.send(Arrays.copyOf(streamBuf.array(), written.toInt()), peer)
          } catch (e: IOException) {
            logger.warn(name + decrypt(1622777670 - 215, 1622777670 + 11398, seed) + e.message, e)
          }
        }
      }
      // Reached when the loop ends by its condition or by a break.
      finishedNormally = true
    } catch (ignored: InterruptedException) {
      // An interrupt only logs; the state is left to the lifetime termination handler.
      logger.info(name + decrypt(1622777670 - 213, -1622777670 - 2767, seed))
    } catch (t: Throwable) {
      logger.warn(name + decrypt(1622777670 - 211, 1622777670 + 1785, seed) + t.message, t)
      // Any other failure, including a thrown quiche error, ends the connection as FailedState
      // carrying the cause.
      connected.set(FailedState(t))
    } finally {
      // Runs on every exit path. After this the connection handle must not be used by anyone, and
      // the native send-info memory is zeroed.
      Quiche.library.quiche_conn_free(connection)
      memory.clear()
      // a regular finish and an interrupted or failed one log different messages
      logger.info(name + if (finishedNormally) decrypt(1622777670 - 216, -1622777670 - 11695, seed)
                         else decrypt(1622777670 - 214, -1622777670 - 19835, seed))
    }
  }

  /**
   * Putting the bytes at the head keeps them ahead of newer payloads, so stream order holds. The
   * signal makes the worker run another pass without waiting for the timer.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  companion object {
    /**
     * Filled once by the init block below; decrypt looks entries up by index.
     */
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings; decrypt fills slots lazily and reuses them on later calls.
     */
    private val decodedStrings: Array<String?>

    // Splits the encoded data into length-prefixed segments and unmasks each of them.
    init {
      val strings = arrayOfNulls<String>(60)
      var count = 0
      var data = ""
      var dataLength = "".length
      var segmentLength = '\b'.code
      var position = -1
      var xorKey = 37
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          // The mask cycles with a period of 7 over a segment's character index and is combined
          // with the block's xorKey.
          val mask = when (index % 7) {
            0 -> 8
            1 -> 63
            2 -> 88
            3 -> 113
            4 -> 84
            5 -> 44
            else -> 105
          }
          chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        // The character right after a segment gives the length of the next one.
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        // Two blocks are processed, each with its own first segment length and xorKey; lastBlock
        // stops the loop after the second.
        if (lastBlock) {
          break
        }
        data = ""
        dataLength = "".length
        segmentLength = '!'.code
        position = -1
        xorKey = 18
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(60)
    }

    // Decodes a stored string on first use and caches the result.
    private fun decrypt(selector: Int, key: Int, seed: Int): String {
      // Each call site passes a selector and seed pair that maps to one slot, keeping only the low
      // 16 bits.
      val index = (selector xor seed xor 0xffffd217.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first stored character picks a shift from this fixed table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 189; 1 -> 66; 2 -> 4; 3 -> 114; 4 -> 129; 5 -> 196; 6 -> 17; 7 -> 14; 8 -> 122; 9 -> 89
          10 -> 77; 11 -> 115; 12 -> 153; 13 -> 136; 14 -> 98; 15 -> 159; 16 -> 237; 17 -> 224; 18 -> 243; 19 -> 8
          20 -> 141; 21 -> 240; 22 -> 212; 23 -> 29; 24 -> 142; 25 -> 88; 26 -> 57; 27 -> 252; 28 -> 144; 29 -> 37
          30 -> 191; 31 -> 222; 32 -> 24; 33 -> 146; 34 -> 245; 35 -> 151; 36 -> 85; 37 -> 242; 38 -> 140; 39 -> 31
          40 -> 112; 41 -> 102; 42 -> 138; 43 -> 230; 44 -> 208; 45 -> 185; 46 -> 220; 47 -> 33; 48 -> 54; 49 -> 18
          50 -> 113; 51 -> 145; 52 -> 45; 53 -> 205; 54 -> 118; 55 -> 44; 56 -> 177; 57 -> 95; 58 -> 169; 59 -> 49
          60 -> 229; 61 -> 125; 62 -> 93; 63 -> 103; 64 -> 166; 65 -> 106; 66 -> 160; 67 -> 254; 68 -> 53; 69 -> 12
          70 -> 150; 71 -> 7; 72 -> 68; 73 -> 101; 74 -> 204; 75 -> 11; 76 -> 131; 77 -> 20; 78 -> 119; 79 -> 234
          80 -> 227; 81 -> 26; 82 -> 126; 83 -> 137; 84 -> 232; 85 -> 255; 86 -> 36; 87 -> 121; 88 -> 16; 89 -> 108
          90 -> 43; 91 -> 71; 92 -> 206; 93 -> 35; 94 -> 162; 95 -> 50; 96 -> 172; 97 -> 170; 98 -> 201; 99 -> 107
          100 -> 164; 101 -> 91; 102 -> 80; 103 -> 67; 104 -> 161; 105 -> 155; 106 -> 211; 107 -> 3; 108 -> 124; 109 -> 19
          110 -> 75; 111 -> 56; 112 -> 60; 113 -> 213; 114 -> 28; 115 -> 241; 116 -> 21; 117 -> 34; 118 -> 194; 119 -> 15
          120 -> 23; 121 -> 73; 122 -> 246; 123 -> 52; 124 -> 123; 125 -> 132; 126 -> 183; 127 -> 120; 128 -> 218; 129 -> 249
          130 -> 10; 131 -> 61; 132 -> 152; 133 -> 42; 134 -> 173; 135 -> 46; 136 -> 92; 137 -> 192; 138 -> 221; 139 -> 32
          140 -> 127; 141 -> 199; 142 -> 130; 143 -> 200; 144 -> 22; 145 -> 84; 146 -> 216; 147 -> 133; 148 -> 139; 149 -> 65
          150 -> 41; 151 -> 74; 152 -> 70; 153 -> 79; 154 -> 83; 155 -> 181; 156 -> 96; 157 -> 247; 158 -> 99; 159 -> 94
          160 -> 215; 161 -> 180; 162 -> 202; 163 -> 69; 164 -> 239; 165 -> 235; 166 -> 2; 167 -> 116; 168 -> 134; 169 -> 100
          170 -> 193; 171 -> 13; 172 -> 186; 173 -> 90; 174 -> 47; 175 -> 135; 176 -> 228; 177 -> 128; 178 -> 198; 179 -> 217
          180 -> 149; 181 -> 55; 182 -> 197; 183 -> 6; 184 -> 1; 185 -> 48; 186 -> 223; 187 -> 174; 188 -> 64; 189 -> 251
          190 -> 179; 191 -> 105; 192 -> 104; 193 -> 143; 194 -> 0; 195 -> 195; 196 -> 203; 197 -> 219; 198 -> 25; 199 -> 231
          200 -> 5; 201 -> 9; 202 -> 158; 203 -> 236; 204 -> 210; 205 -> 76; 206 -> 109; 207 -> 156; 208 -> 97; 209 -> 176
          210 -> 39; 211 -> 51; 212 -> 147; 213 -> 148; 214 -> 238; 215 -> 72; 216 -> 250; 217 -> 209; 218 -> 87; 219 -> 27
          220 -> 111; 221 -> 178; 222 -> 62; 223 -> 59; 224 -> 157; 225 -> 171; 226 -> 38; 227 -> 30; 228 -> 225; 229 -> 248
          230 -> 168; 231 -> 58; 232 -> 165; 233 -> 233; 234 -> 244; 235 -> 86; 236 -> 167; 237 -> 78; 238 -> 207; 239 -> 63
          240 -> 117; 241 -> 184; 242 -> 182; 243 -> 110; 244 -> 163; 245 -> 81; 246 -> 154; 247 -> 226; 248 -> 40; 249 -> 253
          250 -> 82; 251 -> 214; 252 -> 190; 253 -> 188; 254 -> 175
          else -> 187
        }
        // Two 8-bit keys come from the low byte and the second byte of key xor seed, each minus
        // the shift and wrapped into 0 to 255. For example, a byte of 10 with a shift of 66 gives
        // -56, which becomes 200.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own rolling key. After each character, that key is
        // rotated and mixed with the decoded character, so every character depends on the earlier
        // characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Cached, so each slot is decoded at most once per racing thread and later calls return
        // the same interned string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

}
