/*
 * Bridges local SSH agent clients to a remote agent connection. A daemon thread opens a Unix
 * domain socket or a Windows named pipe and accepts clients one at a time. It answers each
 * length-framed agent request by calling the remote proxy: identity listing and signing are
 * forwarded, extension requests get a failure reply, and other commands get an empty frame.
 * start() launches the thread and suspends until the endpoint is open or opening fails, and
 * close() or the end of the lifetime closes the endpoint. Log and error texts live in an encrypted
 * table in the companion and are decoded on first use by decryptString.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_FAILURE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import org.jetbrains.annotations.TestOnly

/**
 * start() can succeed only once per instance, because it rejects a running thread and a finished
 * Java thread cannot be started again.
 */
class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?,
) {
  /**
   * Holds state shared by all instances: the string table and its cache, the logger and the
   * platform-specific IPC factory.
   */
  companion object {
    // Position-dependent XOR masks used while unpacking the string table
    private val TABLE_MASKS = intArrayOf(6, 53, 93, 91, 90, 64, 42)

    // Key seeds selected by the first encrypted character of an entry
    private val KEY_SEEDS = intArrayOf(
      211, 108, 106, 34, 146, 11, 18, 8, 168, 25, 197, 77, 133, 15, 100, 59,
      74, 156, 252, 254, 173, 55, 184, 93, 250, 187, 105, 246, 139, 47, 40, 41,
      244, 155, 112, 223, 72, 87, 137, 110, 216, 174, 43, 202, 170, 64, 124, 12,
      5, 236, 179, 165, 24, 91, 129, 144, 32, 113, 163, 101, 228, 103, 116, 230,
      96, 9, 81, 65, 70, 218, 159, 90, 53, 19, 16, 45, 80, 147, 203, 97,
      123, 212, 186, 62, 154, 128, 199, 27, 240, 175, 191, 121, 215, 89, 50, 1,
      17, 86, 29, 238, 84, 229, 224, 151, 201, 51, 255, 26, 92, 145, 219, 2,
      149, 176, 157, 178, 161, 22, 183, 148, 220, 49, 21, 57, 117, 162, 172, 61,
      44, 247, 136, 28, 227, 239, 88, 209, 98, 118, 104, 73, 46, 115, 56, 126,
      85, 37, 102, 153, 221, 30, 120, 189, 71, 58, 66, 177, 75, 181, 214, 0,
      14, 200, 39, 235, 222, 36, 242, 205, 142, 132, 208, 20, 180, 127, 67, 10,
      193, 166, 241, 140, 234, 6, 82, 35, 226, 206, 54, 207, 249, 164, 122, 31,
      13, 198, 4, 167, 231, 138, 152, 107, 23, 125, 130, 188, 150, 196, 95, 83,
      119, 114, 204, 213, 194, 42, 38, 135, 78, 195, 141, 237, 253, 33, 182, 185,
      7, 63, 111, 169, 134, 52, 158, 76, 109, 171, 225, 94, 190, 160, 143, 68,
      69, 60, 243, 48, 233, 131, 210, 99, 192, 3, 251, 232, 217, 248, 245, 79,
    )

    // Encrypted string table, unpacked from segments of length-prefixed entries
    private val encryptedStrings: Array<String?> = run {
      // Slots are filled in order across both segments, so an entry's index is its position
      // counted from the start of the first segment.
      val table = arrayOfNulls<String>(34)
      var count = 0
      // Each triple gives a segment's packed data, the length of its first entry and the segment's
      // XOR key.
      for ((data, firstLength, key) in listOf(Triple("", 8, 22), Triple("", 16, 9))) {
        var length = firstLength
        // Starting at -1 puts the first increment on position 0, and on later passes the increment
        // steps past the length character.
        var offset = -1
        while (data.isNotEmpty()) {
          offset++
          val chars = data.substring(offset, offset + length).toCharArray()
          for (j in chars.indices) {
            // Position 9 of an entry, for example, uses the segment key XORed with TABLE_MASKS[2].
            chars[j] = (chars[j].code xor (key xor TABLE_MASKS[j % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          offset += length
          // Stops when the entry reaches the end of the data; otherwise the character right after
          // the entry holds the next entry's length.
          if (offset >= data.length) break
          length = data[offset].code
        }
      }
      table
    }

    // Strings already decrypted, by table index
    private val decryptedStrings = arrayOfNulls<String>(34)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * Chosen once when the companion initializes; on a platform that is neither Unix nor Windows
     * the initializer throws, so the class fails to initialize.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> throw IllegalStateException(decryptString(-163434516, -163438806, 163433617))
    }

    /**
     * Decodes one table entry and caches it: code and methodKey select the slot, and keyPart and
     * methodKey give the two starting keys.
     */
    private fun decryptString(code: Int, keyPart: Int, methodKey: Int): String {
      // The low 16 bits of the combined XOR form the slot index, so callers' values must land in
      // 0..33 or the array access throws.
      val index = (code xor methodKey xor 0xffffe35c.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = (encryptedStrings[index] ?: return "").toCharArray()
      // The first encrypted character picks a seed by its low byte, and that seed is subtracted
      // from both halves of the mixed key.
      val seed = KEY_SEEDS[chars[0].code and 0xff]
      val mixed = keyPart xor methodKey
      var evenKey = (mixed and 0xff) - seed
      // Wraps into 0..255; for example, a low byte of 10 with seed 20 gives -10, which becomes
      // 246.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        // Even and odd positions use separate keys, and each key advances after it is used.
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the key right by 3 within 8 bits and XORs in the character just decoded, so
          // each character depends on the earlier ones of the same parity; for example, key 0x12
          // rotates to 0x42.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Later calls for the same slot return this string without decoding it again.
      decryptedStrings[index] = result
      return result
    }
  }

  init {
    // A failure while closing is logged here instead of propagating into the lifetime's
    // termination.
    lifetime.onTermination {
      runCatching { close() }.getOrLogException(logger)
    }
  }

  val ipcKey: String by lazy {
    // Reuses the requested key only when no endpoint with that key exists yet; otherwise, or when
    // no key was given, a fresh one is generated, and the result is fixed on first read.
    if (ipcKeyToReuse != null && !ipcFactory.exists(ipcKeyToReuse)) {
      ipcKeyToReuse
    }
    else {
      ipcFactory.generateKey()
    }
  }

  /**
   * Usually first touched on the forwarding thread, but close() also reads it and so can create
   * the endpoint.
   */
  private val agentIpc: SshAgentIpc by lazy { ipcFactory.create(ipcKey) }

  /**
   * False before start() and again after the thread has finished.
   */
  val isAlive get() = forwardingThread.isAlive

  /**
   * Public for testing
   */
  @TestOnly
  fun getSshAgentIpc() = agentIpc

  /**
   * Opens the endpoint, signals start(), then serves clients one after another until the lifetime
   * ends, the endpoint stops being open or a ClosedChannelException arrives.
   */
  private fun startForwarding() {
    try {
      agentIpc.open()
      // Completing after open() lets start() return only once clients can connect.
      agentStarted.complete(Unit)

      logger.info(decryptString(-820625744, 820616291, 820633071))

      while (lifetime.isAlive && agentIpc.isOpen) {
        try {
          // use closes each client's streams once that client has been served, whatever the
          // outcome.
          agentIpc.accept().use { streams ->
            logger.info(decryptString(-820625737, -820622257, 820633071))

            try {
              processAcceptedIPC(streams)
            }
            catch (e: ClosedChannelException) {
              // Rethrown so the outer catch ends the loop, since a closed channel concerns the
              // endpoint and not only this client.
              throw e
            }
            catch (e: Throwable) {
              // Any other failure affects only this client, so the loop goes on to accept the next
              // one.
              logger.error(decryptString(-820625738, -820629173, 820633071), e)
            }
          }
        }
        catch (e: ClosedChannelException) {
          // Breaks without rethrowing, so the finally block still closes the endpoint and cleans
          // it up.
          val key = agentIpc.key
          logger.info(decryptString(-820625739, -820614541, 820633071) + key +
                      decryptString(-820625740, -820639625, 820633071) + e.message)
          break
        }
      }
    }
    catch (e: IOException) {
      // If open() failed, start() rethrows this; if the failure came later, agentStarted is
      // already complete and this call has no effect.
      agentStarted.completeExceptionally(e)
      logger.error(decryptString(-820625736, 820635431, 820633071), e)
    }
    catch (e: Throwable) {
      agentStarted.completeExceptionally(e)
      logger.error(decryptString(-820625732, -820615960, 820633071), e)
    }
    finally {
      // Close and cleanup are guarded separately, so a failing close still lets cleanup run.
      try {
        agentIpc.close()
      } catch (e: IOException) {
        logger.error(decryptString(-820625729, 820614407, 820633071), e)
      }

      val key = agentIpc.key
      logger.trace(decryptString(-820625730, -820614294, 820633071) + key)
      try {
        agentIpc.cleanup()
      } catch (e: Throwable) {
        logger.warn(decryptString(-820625731, 820630302, 820633071) + e.message)
      }
    }
  }

  /**
   * Reads frames of a 4-byte big-endian length plus body and hands each to processIncomingMessage,
   * which writes one reply frame per request.
   */
  private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
    DataInputStream(streams.inputStream).use { input ->
      DataOutputStream(streams.outputStream).use { output ->
        while (true) {
          try {
            val incomingMessageSize = input.readInt()
            if (logger.isTraceEnabled) logger.trace(decryptString(-1751717142, -1751732502, 1751714214) + incomingMessageSize)
            // A negative size makes readNBytes throw, which ends this client through the Throwable
            // branch.
            val incomingMessageBytes = input.readNBytes(incomingMessageSize)
            // Parsing from a private copy keeps each message in bounds: reading past its bytes
            // raises an EOFException, which the branch below treats like the client's end of
            // stream.
            DataInputStream(ByteArrayInputStream(incomingMessageBytes)).use { message ->
              processIncomingMessage(message, output)
            }
            continue
          }
          catch (e: EOFException) {
            // End of stream is how a client normally disconnects.
            logger.info(decryptString(-1751717141, -1751740085, 1751714214))
            break
          }
          catch (e: ClosedChannelException) {
            logger.info(decryptString(-1751717144, 1751739643, 1751714214))
            // Passed up so startForwarding stops accepting clients.
            throw e
          }
          catch (e: Throwable) {
            logger.error(decryptString(-1751717143, 1751727827, 1751714214), e)
            break
          }
        }
      }
    }
  }

  /**
   * Chooses the handling by the leading type byte and builds the reply in memory, so its size is
   * known before the frame is written.
   */
  private fun processIncomingMessage(
    incomingMessageStream: DataInputStream,
    dataOutputStream: DataOutputStream,
  ) {
    val sshGatewayCommand = incomingMessageStream.readByte()
    val outgoingMessageBytes = ByteArrayOutputStream()
    val outgoingMessage = DataOutputStream(outgoingMessageBytes)

    when (sshGatewayCommand) {
      // Extensions are read and logged but never served, and the reply is a single failure byte;
      // the name is read in readUTF's format, a two-byte length followed by modified UTF-8.
      SSH_AGENTC_EXTENSION.value -> {
        if (logger.isTraceEnabled) logger.trace(decryptString(-1642087645, -1642072077, 1642092651))

        // read data
        val extension = incomingMessageStream.readUTF()

        // process data
        if (logger.isTraceEnabled) logger.trace(decryptString(-1642087646, 1642075121, 1642092651) + extension)

        // write data
        outgoingMessage.writeByte(SSH_AGENT_FAILURE.value.toInt())
      }
      SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        if (logger.isTraceEnabled) logger.trace(decryptString(-1642087647, 1642082027, 1642092651))

        // process data
        val identities: List<SshKeyIdentity> = try {
          // A failing remote call is logged and answered with an empty list instead of an error.
          sshRemoteAgentProxy.requestIdentities()
        }
        catch (e: Throwable) {
          logger.warn(decryptString(-1642087648, -1642077071, 1642092651), e)
          emptyList()
        }
        if (logger.isTraceEnabled) logger.trace(decryptString(-1642087633, -1642092921, 1642092651))

        // write data
        outgoingMessage.writeByte(SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
        // For example, two keys with 51-byte blobs and 5-byte comments give a body of 1 + 4 + 2 ×
        // (4 + 51 + 4 + 5) = 133 bytes.
        outgoingMessage.writeInt(identities.size)
        for ((keyBlob, comment) in identities) {
          outgoingMessage.writeInt(keyBlob.size)
          outgoingMessage.write(keyBlob)
          outgoingMessage.writeInt(comment.size)
          outgoingMessage.write(comment)
        }
      }
      SSH_AGENTC_SIGN_REQUEST.value -> {
        if (logger.isTraceEnabled) logger.trace(decryptString(-1642087634, 1642074208, 1642092651))

        // read data
        val keyBlobSize = incomingMessageStream.readInt()
        // Fields arrive in wire order: key blob, data to sign, then flags, with each blob preceded
        // by a 4-byte length.
        val keyBlob = incomingMessageStream.readNBytes(keyBlobSize)
        val dataSize = incomingMessageStream.readInt()
        val data = incomingMessageStream.readNBytes(dataSize)
        val flags = incomingMessageStream.readInt()

        // process data
        val request = SignRequestArg(keyBlob, data, flags.toUInt())
        // toUInt makes flags of -1 arrive as 4294967295; an exception from sign is not caught here
        // and ends this client's session in processAcceptedIPC.
        val response = sshRemoteAgentProxy.sign(request)
        if (logger.isTraceEnabled) logger.trace(decryptString(-1642087635, -1642087347, 1642092651))

        // write data
        when (response) {
          is SuccessSignRequestResult -> {
            if (logger.isTraceEnabled) logger.trace(decryptString(-1642087636, -1642099244, 1642092651))
            // A 64-byte signature, for example, gives a 69-byte body: type byte, length and
            // signature.
            val responseSize = response.signature.size
            outgoingMessage.writeByte(SSH_AGENT_SIGN_RESPONSE.value.toInt())
            outgoingMessage.writeInt(responseSize)
            outgoingMessage.write(response.signature)
          }
          is FailureSignRequestResult -> {
            if (logger.isTraceEnabled) logger.trace(decryptString(-1642087637, 1642090162, 1642092651))
            outgoingMessage.writeByte(SSH_AGENT_FAILURE.value.toInt())
          }
        }
      }
      else -> {
        // Unknown commands add nothing to the body, so the reply frame has length 0.
        if (logger.isTraceEnabled) logger.trace(decryptString(-1642087638, -1642076252, 1642092651) + sshGatewayCommand)
      }
    }

    val outgoingMessageBytesArray = outgoingMessageBytes.toByteArray()
    dataOutputStream.writeInt(outgoingMessageBytesArray.size)
    dataOutputStream.write(outgoingMessageBytesArray)
  }

  /**
   * Completed by startForwarding after a successful open, or completed with the error if it fails.
   */
  private val agentStarted = CompletableDeferred<Unit>()

  suspend fun start() {
    // Also, a finished thread cannot be restarted, because Thread.start would throw
    // IllegalThreadStateException.
    if (forwardingThread.isAlive) throw IllegalArgumentException(decryptString(905499295, 905479912, -905498147))
    forwardingThread.start()
    // Returns once open() has succeeded, or rethrows the exception that made it fail.
    agentStarted.await()
  }

  /**
   * Created unstarted during construction; as a daemon thread it does not keep the JVM alive.
   */
  private val forwardingThread = thread(
    start = false,
    isDaemon = true,
    name = decryptString(1527027354, -1527048345, -1527024188),
  ) {
    try {
      startForwarding()
    }
    catch (e: Throwable) {
      // Catches anything that escapes startForwarding so it is logged rather than lost.
      logger.error(decryptString(126389321, 126397926, -126390518), e)
    }
  }

  fun waitFor(timeoutMs: Long) {
    // Follows Thread.join: a timeout of 0 waits without limit, and a thread that is not alive
    // returns at once.
    forwardingThread.join(timeoutMs)
  }

  @Throws(IOException::class)
  fun close() {
    // The accept loop ends once the endpoint is no longer open or accept throws
    // ClosedChannelException; startForwarding then closes it again and runs cleanup.
    agentIpc.close()
  }
}
