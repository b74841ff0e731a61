/*
 * Runs the thin client's connect loop. Each pass marks the shared connection state as Connecting,
 * builds a connector under a fresh nested lifetime and, once it connects, hands the connector and
 * connection to a ConnectionWatcher inside a child coroutine scope. When the watcher returns, the
 * attempt lifetime is terminated and the loop connects again. Failures are either rethrown at once
 * or counted against the attempt budget and retried after the configured delay. Log texts come
 * from a companion table that is unpacked once when the class loads and decoded lazily into a
 * per-slot cache.
 */
package com.jetbrains.thinclient.session

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionLinkService
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.session.exceptions.ConnectionErrorException
import com.jetbrains.thinclient.session.exceptions.ConnectionFailedException
import com.jetbrains.thinclient.session.exceptions.ConnectionLostException
import com.jetbrains.thinclient.exceptions.SessionNotFoundException
import com.jetbrains.thinclient.exceptions.ThinClientException
import com.jetbrains.thinclient.lifecycle.ClientStarter
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Lambda that attempts to connect with retry logic on failure.
 *
 * On each iteration: creates a nested lifetime, connects via
 * [ThinClientConnector], then runs the [ConnectionWatcher]. If connecting
 * fails, the nested lifetime is terminated, the attempt counter decrements
 * (unless the state allows unlimited attempts), and the loop retries after a
 * delay until attempts are exhausted or the coroutine scope is cancelled.
 */
internal class ConnectWithRetryLambda(
  private val owner: ClientState,
  private val progressWindow: ConnectionProgressWindow,
  private val pinHandler: SecureWirePinHandler,
  private val connectAction: suspend (ClientConnection) -> Unit
) {
  /**
   * The loop has no break or return, so this only ends by throwing: on cancellation, on a rethrown
   * or wrapped error, or when the attempt budget runs out.
   */
  suspend operator fun invoke(scope: CoroutineScope, lifetime: Lifetime) {
    val stringKey = 62706075608532L
    val state = owner.state()
    var attemptsLeft = state.attempts()
    // The mark is taken once, before the loop, so the logged time includes every failed attempt
    // and retry delay, and on later passes it keeps counting from the first start.
    val connectionStartedAt = TimeSource.Monotonic.markNow()

    while (true) {
      scope.ensureActive()
      ConnectionManagerHolder.manager.setState(ConnectionStateKind.Connecting)
      // Each attempt gets its own child of the given lifetime, which is terminated before the next
      // attempt on both the failure path and the path after the watcher returns.
      val attemptLifetime: LifetimeDefinition = lifetime.createNested()

      val (connector, connection) = try {
        val connector = ThinClientConnector(attemptLifetime, progressWindow, pinHandler)
        connector to connector.connect(owner)
      } catch (e: ThinClientException) {
        throw e
      } catch (e: ErrorHttpResponseException) {
        throw ConnectionErrorException(e.presentableMessage)
      } catch (e: Throwable) {
        // Checking cancellation first means a failure caused by cancellation ends the loop instead
        // of being counted and retried.
        scope.ensureActive()
        // An IOException caused by FileNotFoundException is reported as a missing session and is
        // not retried.
        if (e is IOException && e.cause is FileNotFoundException) throw SessionNotFoundException()

        // If attempts() is 3, failures leave 2, then 1, then 0, and the third failure throws.
        // Unlimited states never decrement.
        if (!state.isUnlimited()) {
          attemptsLeft--
          ThinClientConnector.LOG.info(decode(-446948700 - -27239, 446948700 - (-14280).toChar().code, stringKey.toInt()) + attemptsLeft)
          if (attemptsLeft <= 0) {
            // The exception reports the configured total, not the remaining count.
            throw ConnectionFailedException(owner.address(), state.attempts())
          }
        }

        // A lost connection is logged with its message only, while other failures are logged
        // together with the throwable.
        if (e is ConnectionLostException)
          ThinClientConnector.LOG.warn(decode(-446948700 - -27238, -446948700 - -(-27264).toChar().code, stringKey.toInt()) +
                                  e.message + decode(-446948700 - -27237, 446948700 - (-20806).toChar().code, stringKey.toInt()))
        else ThinClientConnector.LOG.warn(decode(-446948700 - -27236, -446948700 - -(-7575).toChar().code, stringKey.toInt()), e)
        attemptLifetime.terminate()
        delay(ClientStarter.retryDelay().get())
        continue
      }

      val timeToFirstFrame = connectionStartedAt.elapsedNow()
      ThinClientConnector.LOG.info(decode(-446948700 - -27243, -446948700 - -(-9254).toChar().code, stringKey.toInt()) +
                                      timeToFirstFrame.inWholeMilliseconds +
                                      decode(-446948700 - -27242, 446948700 - (-9731).toChar().code, stringKey.toInt()))

      ConnectionLinkService.getInstance().set(false)
      // coroutineScope suspends until the watcher and all of its children finish, and any failure
      // inside it propagates out of invoke.
      coroutineScope { ConnectionWatcher(connector, connection, timeToFirstFrame, connectAction)(this) }
      attemptLifetime.terminate()
    }
  }

  private companion object {
    /**
     * The XOR key for chunk character i is the unpack key XORed with entry i % 7.
     */
    private val chunkMask = intArrayOf(43, 113, 92, 28, 6, 19, 20)

    /**
     * 256 entries, indexed by the low byte of an entry's first character to get the starting shift
     * in decode.
     */
    private val keyTable = intArrayOf(
      212, 67, 238, 157, 35, 56, 197, 118, 78, 182, 13, 237, 45, 228, 242, 143,
      229, 232, 124, 207, 115, 61, 93, 190, 221, 105, 32, 114, 150, 96, 81, 166,
      111, 53, 91, 5, 200, 47, 240, 192, 112, 204, 191, 179, 127, 11, 25, 102,
      141, 184, 101, 37, 135, 40, 145, 50, 164, 130, 3, 147, 247, 146, 156, 86,
      4, 168, 255, 107, 69, 252, 44, 137, 158, 159, 172, 189, 183, 77, 132, 82,
      109, 205, 234, 30, 27, 42, 19, 136, 6, 219, 38, 34, 80, 225, 94, 230,
      119, 216, 253, 54, 178, 149, 206, 65, 162, 128, 195, 235, 140, 213, 33, 170,
      187, 71, 210, 236, 139, 175, 92, 29, 9, 10, 227, 231, 171, 198, 215, 123,
      15, 133, 46, 122, 160, 117, 23, 68, 95, 251, 246, 203, 214, 73, 43, 161,
      98, 89, 74, 142, 193, 1, 41, 211, 2, 241, 57, 180, 181, 88, 66, 97,
      217, 167, 87, 36, 63, 153, 22, 226, 0, 14, 12, 99, 163, 79, 58, 104,
      108, 186, 8, 248, 233, 48, 131, 250, 60, 26, 152, 201, 52, 176, 244, 85,
      151, 39, 20, 249, 173, 218, 155, 134, 76, 199, 126, 17, 245, 90, 55, 100,
      103, 83, 70, 120, 113, 144, 254, 185, 24, 138, 110, 59, 106, 129, 220, 208,
      64, 72, 194, 121, 222, 243, 174, 196, 154, 31, 188, 239, 202, 62, 21, 148,
      84, 209, 18, 223, 116, 51, 165, 177, 169, 224, 125, 7, 49, 28, 75, 16
    )

    /**
     * Both arrays have seven slots, and decode indexes them with the same slot number.
     */
    private val stringTable: Array<String?>
    private val stringCache: Array<String?>

    init {
      // count carries over between the two unpack calls, so the second source fills slots after
      // the first.
      val table = arrayOfNulls<String>(7)
      var count = 0

      // Each packed source is a sequence of chunks, every chunk after the first prefixed by its length
      fun unpack(source: String, firstLength: Int, key: Int) {
        // Starting at -1 makes the first increment land on 0. For later chunks, the increment
        // steps past the length character read at the end of the previous pass.
        var position = -1
        var length = firstLength
        while (source.isNotEmpty()) {
          position++
          val chunk = source.substring(position, position + length).toCharArray()
          var index = 0
          do {
            chunk[index] = (chunk[index].code xor (key xor chunkMask[index % 7])).toChar()
            index++
          } while (index < chunk.size)
          table[count++] = String(chunk).intern()
          position += length
          // The loop only ends here, once position runs past the end of the source.
          if (position >= source.length) return
          length = source[position].code
        }
      }

      unpack("", '2'.code, 51)
      unpack("", '\u0003'.code, 118)
      stringTable = table
      stringCache = arrayOfNulls(7)
    }

    /** Decodes an entry of the packed string table, caching the result. */
    private fun decode(index: Int, seed: Int, key: Int): String {
      // The slot must fall in 0 until 7, or the array accesses below throw.
      val slot = (index xor key xor 0x20df) and 0xffff
      if (stringCache[slot] == null) {
        // A null table entry returns an empty string and leaves the cache slot empty.
        val chars = (stringTable[slot] ?: return "").toCharArray()
        val shift = keyTable[chars[0].code and 0xff]
        val mixed = seed xor key
        // The low byte and the second byte of seed xor key, each minus the shift and wrapped into
        // 0..255, start the even and odd key streams.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Each stream's key is rotated right by 3 within a byte and XORed with the character
            // just decoded, so characters must be decoded strictly in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls for the same slot return this cached value without decoding again.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }
}
