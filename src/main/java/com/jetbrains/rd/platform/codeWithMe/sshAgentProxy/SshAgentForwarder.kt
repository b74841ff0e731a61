/*
 * Listens on a UNIX domain socket and answers SSH agent protocol requests by relaying them to an
 * SshAgentConnection. Construction registers cleanup on the lifetime and prepares a worker thread
 * without starting it. start() runs the worker, which resolves the socket path, binds, and serves
 * clients one at a time. Each connection is read as a series of length-prefixed messages whose
 * first byte selects identity listing, signing or extension handling, and each reply is built in
 * memory and written back with its own length prefix. The worker and close() share the listening
 * channel, so closing it ends the accept loop, after which the worker deletes the socket file.
 */
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ClosedChannelException
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

/**
 * Serves SSH agent requests arriving on a UNIX domain socket by forwarding them to the "remote" SSH agent.
 *
 * Requests are handled sequentially by a dedicated thread. The socket is closed when [lifetime] terminates.
 *
 * @param sshRemoteAgentProxy an interface to the "remote" SSH agent connection.
 * @param socketPathToReuse socket path to use if no file exists at it yet; otherwise a new path is generated.
 */
class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val socketPathToReuse: String?
) {
  /**
   * Closing on termination is what wakes the worker from a blocked accept(). Any failure from
   * close() is logged, so the termination callback never throws.
   */
  init {
    lifetime.onTermination {
      runCatching { close() }.getOrLogException(logger)
    }
  }

  /**
   * Computed on first access, normally by the worker thread. A given path is reused only when
   * nothing exists there yet, because binding a UNIX socket to an existing file fails.
   */
  val socketPath: String by lazy {
    if (socketPathToReuse != null && !java.io.File(socketPathToReuse).exists()) {
      socketPathToReuse
    }
    else {
      generateAgentUnixSocketPath()
    }
  }
  /**
   * The first access opens the channel, whether that comes from the worker or from close().
   */
  private val socket: ServerSocketChannel by lazy {
    ServerSocketChannel.open(StandardProtocolFamily.UNIX)
  }

  /**
   * Created at construction but run only after start(). A Thread can be started once, so a second
   * start() throws IllegalThreadStateException.
   */
  private val thread = Thread({
    // Converting the Long to Int keeps its low 32 bits. This seed is passed to every decryptString
    // call in the worker body.
    val stringSeed = 37911498011684L.toInt()
    val socketFile = File(socketPath)

    try {
      val socketAddress = UnixDomainSocketAddress.of(socketFile.toPath())
      logger.info(decryptString(178255200 + (-14624).toChar().code, -178255200 + -(-24079).toChar().code, stringSeed) + socketAddress)
      // Binding creates the socket file at socketPath. A failure here lands in the IOException
      // handler below, which logs it and still runs the cleanup.
      socket.bind(socketAddress)

      if (logger.isTraceEnabled) logger.trace(decryptString(178255200 + (-14623).toChar().code, -178255200 + -(-4976).toChar().code, stringSeed))

      // Clients are served strictly in sequence: the next accept() happens only after the previous
      // client's messages run out.
      while (lifetime.isAlive && socket.isOpen) {
        try {
          // use closes the client channel after processing, even when processing throws.
          socket.accept().use {
            logger.info(decryptString(178255200 + (-14618).toChar().code, 178386270 - (-1551).toChar().code, stringSeed))
            try {
              // Errors from one client are logged here so the loop goes on accepting further
              // clients.
              processAcceptedSocket(it)
            }
            catch (e: Throwable) {
              logger.error(decryptString(178255200 + (-14617).toChar().code, 178386270 - (-1306).toChar().code, stringSeed), e)
            }
          }
        }
        catch (e: ClosedChannelException) {
          // Closing the listening channel from another thread makes a blocked accept() throw
          // AsynchronousCloseException, a subclass of ClosedChannelException. That is the normal
          // way out of this loop.
          if (logger.isDebugEnabled) logger.debug(decryptString(178255200 + (-14620).toChar().code, 178255200 + (-5237).toChar().code, stringSeed) + socketPath + decryptString(178255200 + (-14619).toChar().code, -178255200 + -(-10171).toChar().code, stringSeed) + e.message, null)
          break
        }
      }
    }
    catch (e: IOException) {
      logger.error(decryptString(178255200 + (-14615).toChar().code, -178255200 + -(-551).toChar().code, stringSeed), e)
    }
    finally {
      try {
        // Closing here also covers exits through a bind error. Closing an already closed channel
        // returns at once.
        socket.close()
      }
      catch (e: IOException) {
        logger.error(decryptString(178255200 + (-14610).toChar().code, 178255200 + (-23121).toChar().code, stringSeed), e)
      }
      if (logger.isTraceEnabled) logger.trace(decryptString(178255200 + (-14609).toChar().code, 178255200 + (-10186).toChar().code, stringSeed) + socketPath)

      // Delete the socket file
      try {
        // Removes the file that bind created, so the same path can be bound again later.
        socketFile.delete()
      }
      catch (e: Throwable) {
        logger.warn(decryptString(178255200 + (-14612).toChar().code, -178255200 + -(-9380).toChar().code, stringSeed) + e.message)
      }
    }
  }, decryptString(1846907370 - 8419, -1846907370 - -31592, 5817833814387L.toInt()))

  /**
   * Starts the background thread which listens on the domain socket and forwards incoming requests to the remote SSH agent.
   */
  fun start() {
    thread.start()
  }

  /**
   * Waits for the SSH agent forwarder background thread to terminate.
   */
  @Throws(InterruptedException::class)
  fun waitFor(timeoutMs: Long) {
    // A timeout of 0 waits without limit. A timeout returns silently, so call isAlive() to learn
    // whether the thread actually ended.
    thread.join(timeoutMs)
  }

  /**
   * Checks whether the background thread is alive.
   *
   * @return `true` if the background thread is alive.
   */
  fun isAlive(): Boolean {
    return thread.isAlive
  }

  /**
   * Closes the domain socket bound for the forwarder.
   */
  @Throws(IOException::class)
  fun close() {
    // Callable from any thread. It breaks the worker's accept loop, and the worker then removes
    // the socket file.
    socket.close()
  }

  /**
   * Reads frames until the client disconnects. Each frame is a 4-byte length, then a request byte
   * and its fields, and each gets exactly one length-prefixed reply frame, unless an error ends
   * the connection first.
   */
  private fun processAcceptedSocket(sock: SocketChannel) {
    val stringSeed = 9857787256156L.toInt()
    DataInputStream(Channels.newInputStream(sock)).use { sockDataInputStream ->
      DataOutputStream(Channels.newOutputStream(sock)).use { sockDataOutputStream ->
        try {
          while (true) {
            // DataInputStream reads a big-endian 32-bit value, matching the agent protocol's
            // uint32. An EOF here means the client hung up, and the EOFException handler ends the
            // connection quietly.
            val nextMessageLength = sockDataInputStream.readInt()

            if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23738, -837275160 - 13296, stringSeed) + nextMessageLength)

            // readNBytes returns fewer bytes if the stream ends early. A negative length makes it
            // throw IllegalArgumentException, which the Throwable handler logs before dropping the
            // connection.
            val messageBytes: ByteArray = sockDataInputStream.readNBytes(nextMessageLength)

            DataInputStream(messageBytes.inputStream()).use { reqDataInputStream ->
              val request = reqDataInputStream.readByte()
              // The reply is assembled in memory first so its total length can be written before
              // it.
              val responseBuf = ByteArrayOutputStream()
              val responseStream = DataOutputStream(responseBuf)

              when (request) {
                SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
                  if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23739, 837275160 + 20886, stringSeed))

                  // A failing remote agent is answered with an empty list, so the client sees zero
                  // keys rather than an error reply.
                  val identities = try {
                      sshRemoteAgentProxy.requestIdentities()
                  } catch (e: Throwable) {
                      logger.warn(decryptString(-837275160 - 23750, -837275160 - 16851, stringSeed), e)
                      emptyList()
                  }

                  if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23749, 837275160 + (-27596).toChar().code, stringSeed))

                  // Example: one key with a 51-byte blob and a 4-byte comment gives 1 + 4 + (4 +
                  // 51) + (4 + 4) = 68 bytes, sent after the length 68.
                  responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
                  responseStream.writeInt(identities.size)
                  identities.forEach { (keyBlob, keyCommentBytes) ->
                    responseStream.writeInt(keyBlob.size)
                    responseStream.write(keyBlob)
                    responseStream.writeInt(keyCommentBytes.size)
                    responseStream.write(keyCommentBytes)
                  }
                }

                SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
                  if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23752, -837275160 - 31042, stringSeed))

                  // The fields are read in order: key blob as a length-prefixed string, data to
                  // sign as a length-prefixed string, then a uint32 of flags.
                  val keyBlobLength = reqDataInputStream.readInt()
                  val keyBlob = reqDataInputStream.readNBytes(keyBlobLength)
                  val dataLength = reqDataInputStream.readInt()
                  val data = reqDataInputStream.readNBytes(dataLength)
                  val flags = reqDataInputStream.readInt()

                  // Exceptions thrown by sign are not caught here. They reach the outer Throwable
                  // handler, which ends the connection without a reply.
                  val signResult = sshRemoteAgentProxy.sign(
                    SignRequestArg(
                      keyBlob,
                      data,
                      flags.toUInt()
                    )
                  )

                  if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23751, 837275160 + 18243, stringSeed))

                  when (signResult) {
                    is SuccessSignRequestResult -> {
                      if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23746, -837275160 + -(-24305).toChar().code, stringSeed))
                      responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
                      responseStream.writeInt(signResult.signature.size)
                      responseStream.write(signResult.signature)
                    }

                    is FailureSignRequestResult -> {
                      if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23745, -837275160 - 28270, stringSeed))
                      responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
                    }
                  }
                }

                SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
                  if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23737, -837275160 - 16000, stringSeed))
                  // readUTF expects a 2-byte length followed by modified UTF-8. The value is only
                  // traced.
                  val extensionStr = reqDataInputStream.readUTF()
                  if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23740, 837275160 + 22827, stringSeed) + extensionStr)
                  // Every extension request gets a failure reply, whatever its name.
                  responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
                }

                else -> {
                  // Nothing is written to the reply buffer, so the client receives a frame whose
                  // length is 0 and which has no body.
                  if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23748, 837275160 + (-29206).toChar().code, stringSeed) + request)
                }
              }

              val bytes = responseBuf.toByteArray()
              // The length prefix counts only the reply bytes, not the prefix itself.
              sockDataOutputStream.writeInt(bytes.size)
              sockDataOutputStream.write(bytes)
            }
          }
        }
        catch (_: EOFException) {
          // The client closing its end is the expected way for this loop to finish.
          if (logger.isTraceEnabled) logger.trace(decryptString(-837275160 - 23747, 837275160 + (-22973).toChar().code, stringSeed))
        }
        catch (e: Throwable) {
          // Other errors are logged. The enclosing use blocks still close both streams and, with
          // them, the channel.
          logger.error(decryptString(-837275160 - 23726, -837275160 - 29141, stringSeed), e)
        }
      }
    }
  }

  /**
   * Holds the string tables, their key tables and the logger, all shared by every instance.
   */
  companion object {
    // Per-position XOR keys used when decoding the packed string table
    private val CHUNK_KEYS = intArrayOf(124, 74, 41, 113, 31, 53, 71)

    // Key offset selected by the first character of an encoded string
    private val SHIFT_TABLE = intArrayOf(
      30, 203, 236, 100, 205, 130, 225, 213, 133, 197,
      134, 176, 207, 144, 228, 216, 175, 125, 127, 0,
      252, 200, 180, 84, 227, 163, 98, 124, 54, 139,
      67, 26, 172, 244, 217, 189, 167, 137, 147, 11,
      106, 218, 140, 209, 146, 109, 8, 182, 83, 119,
      253, 149, 135, 233, 208, 27, 185, 247, 12, 226,
      248, 118, 10, 251, 73, 195, 47, 48, 61, 184,
      151, 23, 57, 17, 51, 230, 107, 240, 115, 153,
      114, 43, 255, 56, 136, 14, 231, 179, 36, 145,
      25, 52, 18, 142, 123, 103, 113, 101, 158, 29,
      157, 188, 129, 53, 22, 19, 85, 241, 132, 33,
      20, 108, 131, 81, 60, 24, 210, 177, 87, 42,
      93, 5, 46, 168, 86, 126, 214, 28, 141, 64,
      117, 31, 150, 16, 186, 164, 111, 99, 58, 75,
      171, 238, 34, 91, 199, 221, 79, 181, 68, 246,
      41, 138, 3, 169, 232, 234, 88, 70, 222, 7,
      173, 1, 105, 65, 121, 59, 69, 170, 122, 97,
      63, 37, 250, 120, 154, 72, 245, 40, 9, 223,
      50, 39, 82, 162, 239, 77, 204, 4, 13, 55,
      249, 183, 202, 89, 194, 44, 211, 160, 112, 156,
      220, 254, 80, 78, 96, 90, 94, 224, 143, 178,
      155, 152, 110, 38, 235, 190, 215, 74, 35, 212,
      32, 76, 237, 198, 62, 161, 66, 104, 165, 92,
      15, 219, 243, 159, 6, 71, 192, 95, 116, 201,
      196, 102, 2, 187, 206, 128, 148, 242, 49, 166,
      229, 193, 191, 45, 21, 174
    )

    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache of decoded results, indexed by the same slot as encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(32)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * Fills one 32-entry table from two chunk sequences; the second sequence starts at the index
     * that the first one returns.
     */
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(32)
      val count = decodeChunks("", 8, 97, table, 0)
      decodeChunks("", 27, 107, table, count)
      return table
    }

    /**
     * Splits [data] into chunks (the first of [firstLength] chars, each next one prefixed by its length char),
     * XOR-decodes each chunk and stores it into [table] starting at [start]. Returns the next free index.
     */
    private fun decodeChunks(data: String, firstLength: Int, base: Int, table: Array<String?>, start: Int): Int {
      // Chunk layout: a chunk of firstLength 3 covers positions 0 to 2. The char at position 3
      // gives the next chunk's length, and that chunk starts at position 4.
      var count = start
      var length = firstLength
      var pos = 0
      while (data.isNotEmpty()) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (k in chars.indices) {
          // The key depends on the position k within the chunk, so positions 7 apart in a chunk
          // share a key.
          chars[k] = (chars[k].code xor (base xor CHUNK_KEYS[k % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        pos += length
        // Returns as soon as a chunk ends exactly at or past the end of the data, so no length
        // char is read beyond it.
        if (pos >= data.length) return count
        // The next chunk's length is stored as a char code.
        length = data[pos].code
        pos++
      }
      return count
    }

    /**
     * Decodes a table entry once and caches it. The slot and both starting keys come from the
     * caller's keys mixed with the seed.
     */
    private fun decryptString(indexKey: Int, charKey: Int, seed: Int): String {
      // Keeps the low 16 bits. Both arrays have 32 entries, so only slots 0 to 31 index them.
      val slot = (indexKey xor seed xor 0xffff8876.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        // A missing table entry yields "" and is not cached, so it is looked up again on each
        // call.
        val chars = (encryptedStrings[slot] ?: return "").toCharArray()
        // The offset is chosen by the low byte of the entry's first encoded char.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = charKey xor seed
        // Negative results wrap into 0 to 255: a low byte of 10 with a shift of 30 gives -20, then
        // 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // (k ushr 3) or (k shl 5), masked to 8 bits, rotates the key right by 3. For example,
            // 1 becomes 32 before the decoded char is mixed in, so each parity's key depends on
            // the chars already decoded at that parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same slot return the same instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
