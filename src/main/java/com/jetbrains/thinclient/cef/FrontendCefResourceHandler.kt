/*
 * Serves CEF browser resource requests by forwarding them as tasks on the rd model and streaming
 * the reply back into CEF. processRequest starts a resourceRequest task and, when it completes on
 * callbackScheduler, stores the response and resumes or cancels CEF. getResponseHeaders reads that
 * stored response, so it must run only after a successful result. readResponse drains a fixed-size
 * buffer and, when it is empty, asks for the next chunk, marking the end of data when a chunk
 * comes back short. The companion object builds the debug log texts and caches each one.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

private val LOG = Logger.getInstance(FrontendCefResourceHandler::class.java)

class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {
  // Both startAndAdviseOn calls are given this lifetime, and cancel terminates it, so a request
  // and its chunk fetches share one scope.
  private val lifetime = LifetimeDefinition()

  // Set only in the success branch of processRequest, so reading it before that result arrives
  // throws UninitializedPropertyAccessException.
  private lateinit var responseModel: RdCefResponse

  // 16 is the default and 1 and 1024 bound the value, so at the default the buffer holds 16 * 1024
  // = 16384 bytes.
  private val packetSize = Registry.intValue(decodeString(1049870700 - 15923, 1049870700 + 8065, 54426875452730L.toInt()), 16, 1, 1024) * 1024

  // flip on a fresh buffer leaves position and limit at 0, so remaining() is 0 and the first
  // readResponse call fetches a chunk instead of copying.
  private val buffer = ByteBuffer.allocate(packetSize).flip()

  // Becomes true once a fetched chunk leaves room in the buffer; after that buffer has drained,
  // readResponse returns false.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decodeString(-1157348100 - -18831, 1157348100 - 27321, 89128004014234L.toInt()) + request }
    // The task runs asynchronously and its result is handled on callbackScheduler, so this method
    // returns before any response exists and CEF waits for callback.
    startAndAdviseOn(model.resourceRequest, lifetime, callbackScheduler, RdCefResourceRequest(toModel(request), frame)) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value
          log { decodeString(1103740470 - 54668, 1103609400 + 53199, 33536208320186L.toInt()) + responseModel.printToString() }
          // A negative status is treated as a refusal and cancels the request instead of
          // continuing to headers.
          if (responseModel.status < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(376695180 + 58151, 376695180 + 62876, 104784693858976L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(-1780585950 - 61749, 1780717020 - 52916, 111667369027327L.toInt()) }
          callback.cancel()
        }
      }
    }
    // Returning true tells CEF the request is handled and that callback will be invoked later.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decodeString(99613200 + 56138, 99613200 + 44142, 17429076937550L.toInt()) }
    response.setError(CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode))
    response.setStatus(responseModel.status)
    response.setStatusText(responseModel.statusText)
    response.setMimeType(responseModel.mimeType)
    // associate keeps the last value for a repeated header name, so duplicates collapse to one
    // entry.
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    // remaining() is limit minus position, the bytes of the current chunk not yet handed to CEF.
    val bufferSize = buffer.remaining()

    if (bufferSize > 0) {
      // Copies at most what CEF asked for: with 16384 buffered and bytesToRead 4096, 4096 bytes go
      // out and 12288 stay for the next call.
      val bytesLeft = bytesToRead.coerceAtMost(bufferSize)

      buffer.get(dataOut, 0, bytesLeft)

      bytesRead.set(bytesLeft)

      log {
        decodeString(1083817830 - 52902, 1083686760 + 58143, 90792397418199L.toInt()) + bytesLeft +
        decodeString(1083817830 - 52901, 1083817830 - 60266, 90792397418199L.toInt())
      }

      return true
    }
    else {
      // No bytes are produced now; on the fetch path the callback resumes CEF, which calls
      // readResponse again.
      bytesRead.set(0)

      if (eof) {
        log { decodeString(-777900450 - -26841, 777900450 - 23721, 129664284805422L.toInt()) }
        return false
      }

      // clear resets position to 0 and limit to capacity so the incoming chunk is written from the
      // start.
      buffer.clear()

      log { decodeString(-1603379310 + 38151, -1603379310 - -25617, 34328070236801L.toInt()) }

      // Requests at most capacity bytes, since a larger array would not fit in the buffer.
      startAndAdviseOn(responseModel.nextDataChunk, lifetime, callbackScheduler, buffer.capacity()) { result ->
        when (result) {
          is RdTaskResult.Success -> {
            val array = result.value

            buffer.put(array)

            // a chunk that does not fill the buffer is the last one
            eof = buffer.hasRemaining()

            // Switches the buffer from writing to reading: a 5000-byte chunk in a 16384-byte
            // buffer gives remaining() 5000 and sets eof, because 11384 bytes were left free. A
            // full 16384-byte chunk keeps eof false; an empty later chunk then sets eof with
            // nothing to read.
            buffer.flip()

            log { decodeString(-744870810 + 50754, -744870810 + 36020, 88544300936371L.toInt()) + eof }

            callback.Continue()
          }
          is RdTaskResult.Cancelled -> {
            log { decodeString(1046987160 - 18546, -1046987160 + 42279, 14406367258428L.toInt()) }
            callback.cancel()
          }
          is RdTaskResult.Fault -> {
            log { decodeString(1607704620 - 30318, -1607704620 - -28745, 45953462794147L.toInt()) }
            callback.cancel()
          }
        }
      }

      return true
    }
  }

  override fun cancel() {
    log { decodeString(626121390 + 9437, -626121390 - -6998, 114478684414356L.toInt()) }
    // Terminating ends the lifetime passed to every pending task of this handler.
    lifetime.terminate()
  }

  // Inline, so the message lambda runs only when debug logging is on; each line is prefixed with
  // browserId and requestId.
  private inline fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(decodeString(-1536795750 - 50109, -1536795750 - 27678, 76487535741393L.toInt()) + browserId +
                decodeString(-1536795750 - 50108, 1536795750 + 37293, 76487535741393L.toInt()) + requestId +
                decodeString(-1536795750 - 50107, -1536795750 - 34338, 76487535741393L.toInt()) + messageProvider())
    }
  }

  companion object {
    private val DECODE_TABLE = intArrayOf(243, 200, 6, 161, 134, 253, 84, 209, 151, 107, 42, 170, 51, 192, 234, 26, 156, 69, 199, 93, 8, 133, 103, 25, 195, 101, 66, 191, 137, 208, 21, 50, 39, 132, 109, 158, 225, 162, 215, 255, 241, 212, 35, 22, 0, 141, 55, 82, 164, 139, 127, 221, 145, 165, 70, 154, 80, 91, 185, 196, 60, 186, 29, 143, 180, 232, 214, 108, 181, 222, 211, 1, 85, 233, 32, 56, 155, 73, 87, 38, 182, 228, 65, 197, 46, 138, 59, 3, 30, 203, 7, 92, 198, 81, 33, 49, 189, 79, 147, 194, 218, 238, 14, 128, 16, 4, 150, 114, 130, 64, 28, 10, 111, 216, 71, 11, 5, 230, 236, 98, 125, 250, 97, 244, 207, 140, 27, 227, 36, 204, 94, 174, 178, 179, 240, 148, 74, 247, 248, 184, 206, 17, 95, 57, 146, 34, 41, 52, 96, 102, 237, 172, 106, 100, 223, 77, 219, 9, 254, 201, 37, 104, 75, 72, 231, 213, 252, 113, 129, 120, 169, 116, 62, 166, 40, 176, 159, 54, 61, 126, 187, 131, 160, 45, 235, 136, 18, 168, 142, 135, 123, 157, 175, 163, 43, 67, 205, 83, 19, 89, 118, 90, 119, 122, 210, 24, 112, 153, 167, 78, 47, 242, 249, 193, 23, 171, 121, 124, 224, 115, 31, 20, 12, 217, 48, 229, 15, 44, 99, 246, 251, 183, 117, 63, 110, 105, 177, 58, 190, 2, 173, 188, 68, 220, 152, 149, 86, 226, 76, 245, 53, 202, 13, 144, 88)

    private val XOR_KEYS = intArrayOf(9, 105, 51, 47, 89, 43, 76)

    /**
     * Holds the undecoded text entries that decodeString picks by index.
     */
    private val strings: Array<String?>

    /**
     * Holds each decodeString result so that an entry is decoded at most once.
     */
    private val decodedCache: Array<String?>

    init {
      val decoded = arrayOfNulls<String>(31)
      var count = 0
      var source = ""
      var chunkLength = 5
      var key = 92
      var firstSource = true
      var offset = 0
      // each entry is preceded by its length; the first entry's length is fixed
      while (source.isNotEmpty()) {
        // Takes the next chunkLength characters starting at offset as one entry.
        val chars = source.substring(offset, offset + chunkLength).toCharArray()
        for (position in chars.indices) {
          // Each character is XORed with key combined with XOR_KEYS, cycling through its seven
          // values by position.
          chars[position] = (chars[position].code xor (key xor XOR_KEYS[position % 7])).toChar()
        }
        decoded[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < source.length) {
          // The character after an entry gives the length of the following entry and is skipped.
          chunkLength = source[offset].code
          offset++
        }
        else if (firstSource) {
          // the second table is decoded with its own key and first length
          source = ""
          chunkLength = 2
          key = 23
          offset = 0
          firstSource = false
        }
        else {
          break
        }
      }
      strings = decoded
      decodedCache = arrayOfNulls(31)
    }

    private fun decodeString(id: Int, keySeed: Int, salt: Int): String {
      // The low 16 bits of id XOR salt XOR 0x5E01 select the slot; the same value indexes both
      // arrays.
      val index = (0x5E01 xor id xor salt) and 65535
      if (decodedCache[index] == null) {
        val chars = (strings[index] ?: return "").toCharArray()
        val first = chars[0].code and 255
        // The first character's low byte picks a table value, except 255, which maps to the fixed
        // 239.
        val tableKey = if (first < 255) DECODE_TABLE[first] else 239
        val mixedKey = (keySeed xor salt)
        // Subtracting modulo 256: a low byte of 10 and a table value of 20 give 10 - 20 + 256 =
        // 246.
        var evenKey = (mixedKey and 255) - tableKey
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key uses the second byte of keySeed XOR salt and the same table value.
        var oddKey = ((mixedKey and 65535) ushr 8) - tableKey
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          val parity = position % 2
          val c = chars[position]
          if (parity == 0) {
            chars[position] = (c.code xor evenKey).toChar()
            // After each character, its key is rotated right by 3 within 8 bits and XORed with the
            // decoded character, so each output depends on the ones before it at the same parity.
            evenKey = ((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code and 255
          }
          else {
            chars[position] = (c.code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code and 255
          }
        }
        decodedCache[index] = String(chars).intern()
      }
      // The slot was filled just above if it was empty, so the non-null assertion holds.
      return decodedCache[index]!!
    }
  }

}
