/*
 * Routes browser queries to registered handlers in list order, stopping at the first one that
 * accepts the query, then suspends until that handler's callback finishes and turns the outcome
 * into a response or a failure. The accepted callback is recorded per handler in a shared multimap
 * while the query waits. This lets removeHandler and cancelPending cancel queries that are still
 * in flight. Debug log text is assembled from strings that the companion object decodes on demand
 * and caches by index.
 */
package com.jetbrains.rdserver.cef

import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {
  /**
   * Order decides which handler sees a query first, and the copy-on-write list lets handleQuery
   * iterate while handlers are added or removed.
   */
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  /**
   * Every read and write of this multimap is synchronized on the map itself; an entry lives only
   * while handleQuery awaits that callback.
   */
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

  override fun dispose() {
    // do nothing
  }

  /**
   * With first set to true, the handler is inserted at index 0 and so is consulted before all
   * others. Adding always succeeds, and the same handler can be added twice.
   */
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) {
      handlers.add(0, handler)
    }
    else {
      handlers.add(handler)
    }
    return true
  }

  /**
   * Only a handler that was actually in the list has its pending callbacks cancelled.
   */
  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val removed = handlers.remove(handler)

    if (removed) {
      synchronized(pendingQueries) {
        for (s in pendingQueries.get(handler)) {
          s.cancel(decrypt(-153414515, -153393565, 47188652284127L.toInt()))
        }
      }
    }

    return removed
  }

  /**
   * A null browser or a null handler matches everything. For example, handler null with browser B
   * cancels B's callbacks under every handler.
   */
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      for ((h, set) in pendingQueries.entrySet()) {
        if (handler != null && handler != h) {
          continue
        }

        for (s in set) {
          if (browser == null || browser == s.browser) {
            s.cancel(decrypt(1429665012, -1429652941, 88271597516963L.toInt()))
          }
        }
      }
    }
  }

  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse? {
    log(browser, query) {
      val seed = 41538246875280L.toInt()
      "${decrypt(1618171082, -1618171501, seed)}${query.persistent}${decrypt(1618171085, 1618158579, seed)}${query.request}"
    }

    // The frame is converted once and passed to every handler that is tried.
    val frame = fromModel(query.frame)
    for (handler in handlers) {
      // Each handler gets a fresh callback, so a handler that declines never shares a callback
      // with the next one.
      val cefQueryCallback = CompletableCefQueryCallback(browser)
      if (!handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, cefQueryCallback)) {
        continue
      }

      log(browser, query) { "${decrypt(1636309544, -1636319855, 132089060546164L.toInt())}$handler" }

      // The callback is registered before awaiting so removeHandler or cancelPending can reach it
      // during the wait.
      synchronized(pendingQueries) {
        pendingQueries.putValue(handler, cefQueryCallback)
      }
      // Coroutine cancellation is rethrown after notifying the handler, while
      // OurCancellationException becomes failure code -1 carrying its message.
      val response = try {
        cefQueryCallback.await()
      }
      catch (e: CancellationException) {
        handler.onQueryCanceled(browser, frame, query.queryId)
        log(browser, query) { decrypt(959152863, -959180039, 58876370865792L.toInt()) }
        throw e
      }
      catch (e: OurCancellationException) {
        handler.onQueryCanceled(browser, frame, query.queryId)
        log(browser, query) { "${decrypt(39926102, -39915620, 47992004506888L.toInt())}${e.message}" }
        return RdCefQueryFailure(-1, e.message)
      }
      finally {
        synchronized(pendingQueries) {
          pendingQueries.remove(handler, cefQueryCallback)
        }
      }
      log(browser, query) { "${decrypt(1937401902, 1937403959, 32690933474415L.toInt())}$response" }
      return response
    }

    log(browser, query) { decrypt(-119014717, -119014438, 117828013766275L.toInt()) }

    // This is reached when the list is empty or every handler declined.
    return RdCefQueryFailure(-1, null)
  }

  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    // The message lambda and the decoding are evaluated only when debug logging is on.
    if (LOG.isDebugEnabled) {
      val seed = 2580630735695L.toInt()
      LOG.debug("${decrypt(-644593898, -644587280, seed)}${browser.identifier}" +
                "${decrypt(-644593897, -644598592, seed)}${query.queryId}" +
                "${decrypt(-644593900, 644584405, seed)}${messageProvider()}")
    }
  }

  companion object {
    /**
     * The mask is chosen by position within a chunk. Position 8 uses index 1 (37), so with key 70
     * the character is XORed with 70 xor 37 = 99.
     */
    private val CHUNK_MASKS = intArrayOf(64, 37, 3, 90, 71, 66, 104)

    /**
     * This table is indexed by the low byte of an encoded string's first character to get that
     * string's shift.
     */
    private val DECRYPTION_SHIFTS = intArrayOf(
      26, 134, 2, 217, 173, 225, 218, 215, 115, 49, 199, 221, 78, 254, 109, 46,
      51, 106, 172, 36, 159, 239, 179, 79, 136, 164, 98, 95, 219, 220, 15, 76,
      42, 25, 135, 149, 140, 144, 103, 8, 129, 68, 184, 255, 27, 86, 187, 212,
      70, 82, 189, 44, 5, 97, 143, 87, 161, 81, 202, 38, 188, 238, 108, 52,
      39, 196, 7, 126, 177, 247, 213, 29, 120, 113, 200, 121, 6, 227, 195, 104,
      48, 92, 185, 171, 175, 118, 142, 251, 94, 147, 116, 119, 56, 3, 198, 240,
      167, 85, 17, 226, 253, 53, 233, 141, 37, 248, 231, 28, 197, 112, 237, 45,
      190, 111, 13, 33, 66, 18, 41, 128, 246, 77, 91, 65, 75, 192, 59, 207,
      139, 50, 191, 102, 89, 83, 186, 34, 236, 244, 72, 155, 19, 146, 245, 209,
      138, 170, 12, 64, 203, 229, 67, 55, 105, 133, 14, 132, 193, 123, 250, 210,
      223, 169, 54, 137, 88, 166, 110, 131, 114, 181, 222, 228, 100, 235, 224, 22,
      148, 154, 99, 107, 216, 40, 178, 174, 130, 35, 205, 21, 151, 20, 23, 4,
      165, 96, 11, 10, 183, 234, 117, 162, 30, 73, 71, 249, 74, 1, 168, 31,
      243, 63, 69, 60, 158, 156, 201, 9, 204, 214, 194, 152, 180, 24, 43, 58,
      84, 101, 241, 211, 206, 90, 232, 124, 57, 176, 157, 242, 0, 160, 16, 150,
      127, 80, 122, 153, 163, 62, 230, 125, 208, 93, 145, 182, 32, 47, 61, 252
    )

    /**
     * Both arrays have 18 slots and share an index: the encoded form sits in the first array and
     * the decoded result is cached in the second.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Two encoded blocks of length-prefixed chunks; the first chunk length of each block is given here
      val strings = arrayOfNulls<String>(18)
      var count = 0
      var data = ""
      var key = 70
      var chunkLength = 7
      var position = -1
      var lastBlock = false
      // Each pass decodes one chunk. The character right after a chunk gives the next chunk's
      // length, and when the first block ends, the loop switches to the second block with key 73.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
          j++
        }
        while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        if (lastBlock) break
        data = ""
        key = 73
        chunkLength = 17
        position = -1
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(18)
    }

    private fun decrypt(id: Int, key: Int, seed: Int): String {
      // The slot index keeps only the low 16 bits of id xor seed xor 0x4c51.
      val index = (id xor seed xor 0x4c51) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = DECRYPTION_SHIFTS[chars[0].code and 0xff]
      val mixed = key xor seed
      // The two starting keys are the low and second bytes of key xor seed, minus the shift,
      // wrapped into 0..255. For example, a low byte of 10 with a shift of 26 gives -16, which
      // becomes 240.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // The key is rotated right by 3 bits within a byte, then mixed with the decoded
          // character, so every later character depends on the earlier ones.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The result is cached, so later calls with the same index return it without decoding again.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
