/*
 * Finds the public address and port at which a UDP socket is seen, by sending STUN binding
 * requests to one or more servers and reading the mapped address from their responses.
 * getStunnedAddress starts one background sender thread per server through
 * maintainStunServerConnection, and ties each thread to a nested lifetime. A packet handler on the
 * shared socket completes that server's future with each mapped address. The first success decides
 * the result, unless the timeout runs out first. Log and thread-name text comes from decode, which
 * reads entries of the table built in init and caches them.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.text.Formats
import com.jetbrains.codeWithMe.model.ArgArrays
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import de.javawi.jstun.attribute.ChangeRequest
import de.javawi.jstun.attribute.MappedAddress
import de.javawi.jstun.attribute.MessageAttributeInterface
import de.javawi.jstun.header.MessageHeader
import de.javawi.jstun.header.MessageHeaderInterface
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread

object StunConnector {
  /**
   * Per-position XOR keys for init: character j of a chunk uses entry j % 7, mixed with the
   * block's own key.
   */
  private val chunkKeys = intArrayOf(5, 34, 56, 85, 68, 101, 118)
  /**
   * Holds 256 entries, so decode can index it with any low byte of a string's first character.
   */
  private val shiftTable = intArrayOf(
    203, 145, 40, 146, 225, 37, 82, 178, 13, 24,
    60, 234, 239, 202, 111, 120, 23, 85, 99, 149,
    92, 72, 59, 168, 57, 15, 185, 138, 190, 116,
    106, 201, 16, 238, 87, 91, 253, 34, 32, 182,
    73, 164, 42, 8, 89, 188, 76, 135, 88, 14,
    199, 103, 50, 243, 78, 26, 157, 213, 144, 29,
    51, 150, 155, 6, 140, 237, 90, 0, 208, 110,
    159, 124, 165, 251, 43, 154, 241, 21, 3, 173,
    163, 233, 39, 220, 65, 230, 33, 204, 11, 160,
    68, 100, 193, 143, 183, 126, 252, 200, 235, 112,
    209, 167, 240, 95, 80, 195, 139, 128, 18, 255,
    147, 210, 58, 98, 219, 228, 132, 242, 148, 31,
    9, 130, 161, 20, 83, 45, 232, 244, 56, 127,
    246, 109, 22, 207, 215, 194, 174, 227, 223, 218,
    55, 250, 19, 180, 35, 114, 169, 196, 7, 69,
    48, 75, 27, 153, 136, 104, 96, 224, 222, 137,
    186, 46, 214, 156, 122, 113, 197, 44, 142, 77,
    97, 36, 81, 254, 102, 38, 105, 248, 187, 62,
    12, 181, 94, 249, 189, 86, 152, 206, 231, 119,
    217, 236, 117, 176, 162, 129, 198, 70, 79, 52,
    141, 49, 53, 74, 108, 41, 47, 247, 131, 61,
    245, 123, 158, 30, 179, 134, 221, 121, 166, 71,
    10, 151, 205, 2, 28, 133, 101, 191, 118, 184,
    216, 170, 226, 229, 192, 211, 172, 107, 177, 175,
    66, 1, 125, 84, 64, 171, 4, 212, 5, 93,
    63, 25, 115, 67, 17, 54,
  )
  /**
   * Filled once in init; decode looks entries up by slot and returns an empty string for a null
   * entry.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Lazily filled cache with the same 36 slots as encryptedStrings, so repeated decode calls for a
   * slot return the stored string.
   */
  private val decodedStrings: Array<String?>

  init {
    // Unpacks the encoded string table, chunk by chunk, from two data blocks
    val strings = arrayOfNulls<String>(36)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 8
    var position = -1
    var xorKey = 44
    var lastBlock = false
    // Each pass takes chunkLength characters after position, XORs them and stores the result in
    // the next slot. The character right after a chunk gives the next chunk's length. When a block
    // is used up, the loop switches once to the second block, which has its own first length and
    // key, and stops when that block ends.
    while (data.isNotEmpty()) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      for (j in chars.indices) {
        // With xorKey 44 and j = 8, the mask is 44 xor chunkKeys[1] = 44 xor 34 = 14.
        chars[j] = (chars[j].code xor (xorKey xor chunkKeys[j % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      position += chunkLength
      if (position < dataLength) {
        chunkLength = data[position].code
        continue
      }
      if (lastBlock) break
      lastBlock = true
      data = ""
      dataLength = data.length
      chunkLength = 9
      position = -1
      xorKey = 119
    }
    encryptedStrings = strings
    decodedStrings = arrayOfNulls(36)
  }

  private val logger: Logger = Logger.getInstance(javaClass)

  /**
   * Returns at once. The future completes with the first mapped address reported for this socket
   * and server, and later responses do not change it. The daemon thread keeps pinging until the
   * lifetime ends, and termination waits for it through ThreadUtil.gracefullyJoinThread.
   */
  fun maintainStunServerConnection(
    lifetime: Lifetime, socket: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl,
    pingDelay: Duration = Duration.ofSeconds(1),
  ): CompletableFuture<InetSocketAddress> {
    val seed = 121262864816148L
    val result = CompletableFuture<InetSocketAddress>()

    val threadName = decode(1241813920, -1241808942, seed) + socket.localAddress
    val thread = thread(isDaemon = true, name = threadName) {
      maintainStunServerConnectionBody(stunTurnUrl, lifetime, threadName, socket, pingDelay, result)
    }
    lifetime.onTermination { ThreadUtil.gracefullyJoinThread(thread) }
    return result
  }

  /**
   * Runs on the sender thread. Name resolution, handler registration and the send loop share one
   * try. An interrupt during sleep ends the thread with a trace line, and any other failure
   * outside the inner send try, such as an unresolvable host, is logged as an error and also ends
   * it.
   */
  private fun maintainStunServerConnectionBody(
    stunTurnUrl: StunTurnUrl,
    lifetime: Lifetime,
    threadName: String,
    socket: IDatagramSocketWrapper,
    pingDelay: Duration,
    result: CompletableFuture<InetSocketAddress>,
  ) {
    val seed = 48396816749894L
    try {
      logger.info(decode(-1125261572, 1125264570, seed) + stunTurnUrl)

      val stunServerAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
      // The lifetime may have ended while the host name was being resolved; stopping here skips
      // registering the handler and sending.
      if (lifetime.isNotAlive) {
        logger.debug(threadName + decode(-1125261571, -1125265385, seed))
        return
      }

      // Registered before the first request goes out, so a fast response cannot arrive unhandled.
      // Every response calls complete, which takes effect only the first time.
      addStunPacketsHandler(lifetime, socket, stunTurnUrl) { address ->
        result.complete(address) // Okay, update external address for this socket
      }

      // Send a binding request every pingDelay while the lifetime is alive
      val stunMessage =
        MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingRequest).apply {
          // The request bytes are built once and resent unchanged on each ping.
          addMessageAttribute(ChangeRequest())
        }.bytes
      // Thread.interrupted clears the interrupt flag while it checks it, so an interrupt seen here
      // ends the loop normally rather than through the InterruptedException branch.
      while (lifetime.isAlive && !Thread.interrupted()) {
        if (logger.isTraceEnabled) {
          logger.trace(decode(-1125261574, 1125255959, seed) + stunTurnUrl.protocol.name + decode(-1125261573, -1125265687, seed) + socket.localAddress + decode(-1125261576, -1125260791, seed) + stunServerAddress)
        }

        // If there was a failure to send something to remote host it's ok to log and continue.
        try {
          socket.send(stunMessage!!, stunServerAddress)
        }
        catch (t: Throwable) {
          logger.debug(decode(-1125261575, -1125283410, seed) + stunTurnUrl.protocol.name + decode(-1125261594, 1125282880, seed) + socket.localAddress + decode(-1125261593, 1125256306, seed) + stunServerAddress + decode(-1125261596, 1125254497, seed) + t.message, t)
        }
        // An interrupt during this sleep jumps to the InterruptedException handler below.
        Thread.sleep(pingDelay.toMillis())
      }
    }
    catch (t: InterruptedException) {
      if (logger.isTraceEnabled) {
        logger.trace(threadName + decode(-1125261595, -1125272980, seed))
      }
    }
    catch (t: Throwable) {
      logger.error(threadName + decode(-1125261598, -1125281991, seed) + t.message, t)
    }
  }

  /**
   * Returns the first mapped address from any server, or null when the timeout passes or when
   * every server has finished and at least one failed. With an empty server list, allOf completes
   * at once without error, so the call waits out the whole timeout and returns null.
   */
  suspend fun getStunnedAddress(
    lifetime: Lifetime, servers: List<StunTurnUrl>, socket: IDatagramSocketWrapper,
    timeout: Duration = Duration.ofSeconds(4),
  ): InetSocketAddress? {
    val seed = 44065198038175L
    val firstResultFuture = CompletableFuture<InetSocketAddress?>()
    // The start time is read through a reflective call
    val arguments = ArgArrays.pack()
    val method = ArgArrays.resolveMethod(-2497787348781644625L, seed)
    val startTime = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception raised inside the invoked method instead of the reflection wrapper.
      throw e.targetException
    }
    // All sender threads and packet handlers hang off this nested lifetime. Terminating it in
    // finally stops every server's pinging once an answer, a timeout or an exception ends the
    // wait.
    val tempLifeTime = lifetime.createNested()
    try {
      servers.map { stunServer ->
        logger.debug { decode(1166415658, -1166420128, seed) + stunServer }
        // whenComplete returns a new future that finishes after onFirstStunResult runs. If that
        // callback throws, the new future fails, which makes allOf fail once the others are done.
        maintainStunServerConnection(tempLifeTime.lifetime, socket, stunServer)
          .whenComplete { stunned: InetSocketAddress?, th: Throwable? -> onFirstStunResult(stunServer, startTime, firstResultFuture, stunned, th) }
      }.toTypedArray().let { stunServerFutures -> CompletableFuture.allOf(*stunServerFutures) }.also { stunServerFutures ->
        // Stop waiting for a response once all servers are done and one of them failed
        stunServerFutures.whenComplete { _: Void?, th: Throwable? -> if (th != null) firstResultFuture.complete(null) }
      }
      val stunnedAddress = try {
        // withTimeout cancels only this await; the futures and threads keep going until
        // tempLifeTime is terminated.
        withTimeout(timeout) {
          firstResultFuture.await()
        }
      }
      catch (e: TimeoutCancellationException) {
        logger.info(decode(1166415657, -1166427449, seed) + Formats.formatDuration(timeout))
        null
      }
      if (stunnedAddress == null) {
        logger.info(decode(1166415656, 1166425614, seed) + servers)
      }
      return stunnedAddress
    }
    finally {
      tempLifeTime.terminate()
    }
  }

  /** @see getStunnedAddress
   * @param handler called with the mapped address of every STUN response
   **/
  private fun addStunPacketsHandler(
    lifetime: Lifetime,
    socketWrapper: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl,
    handler: (InetSocketAddress) -> Unit,
  ) {
    // The callback captures this flag and shares it across all its calls, so only the first mapped
    // address seen by this registration is logged at info and later ones at trace.
    var loggedMappedAddress = false
    // Only packets coming from the STUN server address are handled
    socketWrapper.adviseOnSpecificAddressPackets(
      lifetime = lifetime,
      fromAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
    ) { bytes ->
      val seed = 92525109090761L
      val message = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingResponse)
      try {
        // A packet that fails to parse is logged and dropped, and the callback returns without
        // calling handler.
        message.parseAttributes(bytes)
      }
      catch (t: Throwable) {
        logger.warn(decode(1371361893, 1371345505, seed) + stunTurnUrl.protocol.name + decode(1371361892, -1371361297, seed) + stunTurnUrl.host + decode(1371361901, 1371341750, seed) + t.message, t)
        return@adviseOnSpecificAddressPackets
      }

      val externalAddressAttr = message.getMessageAttribute(MessageAttributeInterface.MessageAttributeType.MappedAddress)
      val rawAddress = externalAddressAttr as MappedAddress
      val mappedAddress = InetSocketAddress(rawAddress.address.inetAddress, rawAddress.port)

      if (loggedMappedAddress) {
        logger.trace { decode(1371361894, -1371354513, seed) + stunTurnUrl.protocol.name + decode(1371361881, 1371346310, seed) + mappedAddress }
      }
      else {
        logger.info(decode(1371361880, -1371366138, seed) + stunTurnUrl.protocol.name + decode(1371361883, -1371358158, seed) + mappedAddress)
        loggedMappedAddress = true
      }

      // Called for every parsed response, not only the first; the caller's complete ignores
      // repeats.
      handler.invoke(mappedAddress)
    }
  }

  /**
   * Called once per server future. A failed future is logged as an error and does not complete the
   * shared future, so the other servers can still answer. A success logs currentTime minus
   * startTime and completes the shared future, where only the first complete call takes effect;
   * for example, a start of 1000 and a current time of 1250 logs 250.
   */
  private fun onFirstStunResult(stunServer: StunTurnUrl, startTime: Long, firstRespondedServerFuture: CompletableFuture<InetSocketAddress?>, stunnedAddress: InetSocketAddress?, throwable: Throwable?) {
    val seed = 49787872689509L
    logger.trace { decode(-611780928, 611810843, seed) + stunnedAddress }
    if (throwable != null) {
      logger.error(decode(-611780925, 611796691, seed) + stunServer, throwable)
    }
    else {
      // The current time is read through a reflective call
      val arguments = ArgArrays.pack()
      val method = ArgArrays.resolveMethod(4371894593775019349L, seed)
      val currentTime = try {
        method.invoke(null, *arguments) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      logger.info(decode(-611780926, -611791099, seed) + stunnedAddress + decode(-611780915, 611789309, seed) + stunServer + decode(-611780916, -611787229, seed) + (currentTime - startTime) + decode(-611780913, 611798035, seed))
      firstRespondedServerFuture.complete(stunnedAddress)
    }
  }

  // Decodes an entry of the string table on first use and caches it
  private fun decode(index: Int, key: Int, seed: Long): String {
    val seedBits = seed.toInt()
    // The slot comes from index, the low 32 bits of seed and a fixed mask, cut to 16 bits; it must
    // land within the 36 table entries.
    val slot = (index xor seedBits xor 0xffffcbb0.toInt()) and 0xffff
    decodedStrings[slot]?.let { return it }
    val chars = (encryptedStrings[slot] ?: return "").toCharArray()
    // The first character picks a shift from shiftTable. Both starting keys come from key xor the
    // low seed bits, minus that shift, wrapped into 0..255; for example, a low byte of 5 with a
    // shift of 20 gives -15, which wraps to 241.
    val shift = shiftTable[chars[0].code and 0xff]
    val mixed = key xor seedBits
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate running keys. After each character, the key is rotated
    // right by 3 within 8 bits and XORed with the decoded character; for example, key 1 rotates to
    // 32 before the XOR.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    // Stored, so later calls that land on the same slot return this string without decoding again.
    decodedStrings[slot] = decoded
    return decoded
  }
}
