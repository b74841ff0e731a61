/*
 * Handles a stream of loop events so that a new tracking coroutine is started only when no active
 * one exists. A Disconnect event cancels the current tracking job, waits for it to end and clears
 * it. A NewConnection event either points a still-active connection at the new URL through its
 * state flow, or asks ConnectionLauncher to prepare a new one. Depending on the result, it then
 * starts a tracking coroutine or terminates the loop. Two Ref cells carry the last connection and
 * the last link from one event to the next, and log texts come from an encoded table that is
 * decoded lazily and cached per slot.
 */
package com.jetbrains.thinclient.link

import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionLinkService
import com.jetbrains.thinclient.link.LinkConnectionLoop.ConnectionProcess
import com.jetbrains.thinclient.link.LinkConnectionLoop.Disconnect
import com.jetbrains.thinclient.link.LinkConnectionLoop.NewConnection
import com.jetbrains.thinclient.session.ClientState
import com.jetbrains.thinclient.session.ConnectionLauncher
import com.jetbrains.thinclient.lifecycle.ClientRunner
import com.jetbrains.thinclient.lifecycle.ClientStarter
import com.jetbrains.thinclient.lifecycle.ClientStopper
import com.jetbrains.thinclient.lifecycle.ConnectionInfo
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import kotlin.jvm.internal.Ref
import java.net.URI
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The Ref cells are held by reference, so writes made here are seen by any other holder of the
 * same cells.
 */
internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val loop: LinkConnectionLoop,
  private val scope: CoroutineScope
) : FlowCollector<LoopEvent> {
  override suspend fun emit(request: LoopEvent) {
    // The key is combined with each id and seed in decode to pick the slot of a log text and
    // unmask it.
    val key = 83110464078617L.toInt()
    when (request) {
      is Disconnect -> {
        LinkConnectionLoop.logger.info(decode(1448061360 + 6441, -1448061360 - 14676, key))
        // cancelAndJoin suspends until the job has really finished, so the reference is cleared
        // only after tracking has stopped. With no stored connection, the call is skipped.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
      }

      is NewConnection -> {
        val url = request.url
        // The link service is reset only when the URL differs from the last one seen, so repeated
        // requests for the same link leave it as it is.
        if (lastLink.element != url) {
          ConnectionLinkService.getInstance().reset(false)
          lastLink.element = url
        }

        val last = lastConnection.element
        // A finished or cancelled job counts as no connection, so a new one is prepared rather
        // than updating a flow nobody uses.
        if (last != null && last.job.isActive) {
          val currentLink = last.urlFlow.value.currentUrlOrNull
          LinkConnectionLoop.logger.info(decode(1448061360 + 6440, 1448061360 + 14841, key) + currentLink +
                                         decode(1448061360 + 6443, -1448061360 - -1891, key) + url + "")
          // Setting the flow value hands the new URL to the tracking coroutine that was given this
          // flow. No new coroutine is started.
          last.urlFlow.value = ClientState(url)
        }
        else {
          val args = ConnectionFlowArguments(loop.userName, url)
          // Every result other than ConnectionInfo terminates the whole loop.
          when (val result = ConnectionLauncher.prepare(args)) {
            is ConnectionInfo -> {
              LinkConnectionLoop.logger.info(decode(1448061360 + 6446, -1448061360 - 18528, key))
              // The flow is created first so that the same instance is stored in ConnectionProcess
              // and passed to trackConnection, which lets later NewConnection events redirect it.
              val flow = MutableStateFlow(ClientState(url))
              // The job runs in the supplied scope, so cancelling that scope also cancels
              // tracking.
              lastConnection.element = ConnectionProcess(flow, scope.launch(CoroutineName(decode(1448061360 + 6433, -1448061360 - 15676, key))) { loop.trackConnection(flow, result) })
            }

            is ClientStopper -> {
              LinkConnectionLoop.logger.error(decode(1448061360 + 6445, 1448061360 + 7047, key) + url)
              loop.terminate()
            }

            is ClientRunner -> {
              // The current connection state is read only to be logged.
              val state = ConnectionManagerHolder.session().connection().stateFlow().value
              LinkConnectionLoop.logger.info(decode(1448061360 + 6442, -1448061360 - 19933, key) + state)
              loop.terminate()
            }

            is ClientStarter -> {
              LinkConnectionLoop.logger.error(decode(1448061360 + 6444, 1448061360 + 6045, key) + result.clientBuild +
                                              decode(1448061360 + 6447, -1448061360 - 19921, key) + result.hostBuild)
              loop.terminate()
            }
          }
        }
      }
    }
  }

  /** Log texts are stored obfuscated and decoded on first use. */
  private companion object {
    /**
     * Cycled by character index while unpacking: character i is xored with key xor CHUNK_MASK[i %
     * 7].
     */
    private val CHUNK_MASK = intArrayOf(87, 85, 44, 107, 77, 73, 51)

    /**
     * Indexed by the low byte of an encoded text's first character. The value found is subtracted
     * from both starting keys in decode.
     */
    private val SHIFT_TABLE = intArrayOf(
      252, 145, 112, 16, 212, 155, 167, 68, 182, 101, 34, 117, 188, 31, 100, 22,
      216, 224, 190, 48, 142, 33, 140, 103, 84, 115, 234, 10, 127, 161, 124, 242,
      51, 219, 27, 220, 196, 40, 120, 71, 204, 132, 139, 151, 118, 189, 15, 156,
      19, 160, 183, 157, 153, 253, 108, 60, 241, 141, 138, 165, 82, 176, 128, 83,
      199, 39, 137, 175, 1, 213, 195, 226, 215, 169, 75, 171, 239, 64, 72, 197,
      50, 45, 62, 129, 172, 90, 97, 35, 245, 130, 20, 29, 180, 88, 86, 8,
      58, 152, 250, 164, 211, 149, 202, 116, 201, 89, 194, 106, 133, 93, 80, 184,
      191, 240, 79, 227, 99, 25, 53, 55, 125, 244, 134, 17, 247, 37, 131, 92,
      77, 144, 0, 111, 74, 76, 163, 30, 11, 91, 2, 135, 232, 170, 21, 98,
      217, 187, 32, 69, 70, 3, 59, 255, 221, 104, 177, 203, 26, 123, 114, 223,
      126, 52, 66, 13, 24, 237, 198, 148, 28, 233, 185, 67, 41, 43, 87, 186,
      206, 225, 248, 146, 200, 122, 136, 105, 166, 119, 246, 12, 102, 210, 243, 4,
      174, 218, 18, 236, 42, 65, 173, 229, 222, 57, 47, 205, 36, 46, 158, 61,
      121, 231, 73, 254, 192, 207, 193, 209, 249, 44, 179, 147, 5, 7, 235, 228,
      109, 23, 178, 94, 6, 49, 230, 81, 38, 78, 107, 251, 96, 9, 208, 56,
      162, 54, 214, 110, 63, 168, 85, 113, 143, 14, 95, 159, 150, 238, 181, 154
    )

    /**
     * Filled once in init. decodedStrings caches the decoded text under the same slot, so each
     * text is decoded at most once.
     */
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(10)
      // The second call starts at the index the first returned, so the two blobs fill consecutive
      // slots.
      var count = unpackChunks("", '6'.code, 67, strings, 0)
      count = unpackChunks("", '\u000f'.code, 29, strings, count)
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(10)
    }

    /**
     * Splits [blob] into chunks (the first of [firstLength] chars, each further one prefixed by its length char),
     * unmasks every chunk with [key] and stores them into [target] starting at [start]. Returns the next free index.
     */
    private fun unpackChunks(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      // Starts at -1 because it is incremented before each read. After the first chunk, that
      // increment skips the length character.
      var position = -1
      var chunkLength = firstLength
      while (blob.isNotEmpty()) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[count++] = String(chars).intern()
        position += chunkLength
        // Reading stops once position reaches the end, so the last chunk needs no trailing length
        // character.
        if (position >= blob.length) {
          return count
        }
        chunkLength = blob[position].code
      }
      return count
    }

    fun decode(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits select the slot, and the slot must fall below the ten array entries.
      val slot = (id xor key xor 0xffff81c0.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        // A slot that was never filled returns an empty string, which is not cached.
        val chars = (encryptedStrings[slot] ?: return "").toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // The starting keys come from the low byte and the second byte of seed xor key, each
        // lowered by the shift and wrapped into 0..255. For example, a byte of 10 with a shift of
        // 30 gives -20, which wraps to 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate key streams. After each character is decoded, its
        // key is rotated right by three bits within a byte and xored with that character, so a key
        // of 1 becomes 32 before the xor.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      // This value is non-null because the slot was either cached before or filled just above.
      return decodedStrings[slot]!!
    }
  }
}
