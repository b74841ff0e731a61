/*
 * Supplies quick documentation on a thin client by asking the host's quick-doc model for element
 * info and turning its HTML description into a documentation result. Documentation comes from
 * element info. That info is either passed in or taken from a session's initial info. The session
 * is either passed in or started lazily on the host under the target's lifetime. resolveLink
 * reuses the same session to fetch info for a link and wraps it in a new target that carries the
 * lifetime, session and info, so that target never starts a session of its own. The companion
 * holds six string slots filled in its init block, and decryptString decodes a slot on first use
 * and caches it.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * Coroutines started here run on the IO dispatcher, including the lazy session request below.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  // Used only when no initial lifetime was passed
  private val newLifetime by lazy {
    // Read at most once, on the first access to lifetime when no initial lifetime was given; later
    // reads reuse that same value.
    provider.nextLifetime
  }

  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime

  /**
   * With LAZY start the host call begins only on the first await, and every later await shares its
   * result, so a target sends at most one session request.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val quickDocHostModel = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    quickDocHostModel.startQuickDocSession.startSuspending(lifetime, request)
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // The lifetime check comes before initialSession, so a dead lifetime yields null even when a
    // session was supplied.
    if (lifetime.isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Info handed in by resolveLink is returned without touching the session or the lifetime.
    if (initialElementInfo != null) {
      return initialElementInfo
    }
    else {
      return tryGetOrCreateQuickDocSession()?.initialInfo
    }
  }

  /**
   * The target acts as its own pointer, so dereferencing returns this same instance with any
   * session it has already started.
   */
  override fun createPointer(): ThinClientDocumentationTarget {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  override fun computePresentation(): TargetPresentation {
    // The bundle key comes from decryptString, which caches the decoded slot after the first call.
    return TargetPresentation.builder(PlatformFrontendSplitBundle.message(decryptString(556392150 + 10524, -556392150 - 10686, 35720686584931L.toInt()))).presentation()
  }

  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      val info = tryGetOrCreateQuickDocElementInfo()
      // Missing info or a missing description ends the async block with null.
      val descriptionHtml = info?.descriptionHtml ?: return@asyncDocumentation null
      // The highlighter can also yield null, which likewise ends the block without a result.
      val highlightedText = RichTextHtmlUtils.highlightAttributedParts(descriptionHtml) ?: return@asyncDocumentation null
      return@asyncDocumentation DocumentationResult.documentation(highlightedText)
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    // The link request is bound to this target's lifetime, so it stops with that lifetime.
    val info = session.fetchInfoByLink.startSuspending(lifetime, url)
    // Passing lifetime, session and info means the linked target skips its lazy session request
    // and never reads provider.nextLifetime.
    val linkedTarget = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, info)
    return LinkResolveResult.resolvedTarget(linkedTarget)
  }

  companion object {
    /**
     * Indexed by k % 7, so these seven values repeat across the characters of each chunk.
     */
    private val CHUNK_KEYS = intArrayOf(3, 103, 109, 94, 42, 95, 72)

    private val SHIFT_TABLE = intArrayOf(
      66, 21, 103, 4, 190, 68, 193, 153, 15, 99,
      157, 58, 151, 161, 142, 132, 126, 88, 81, 213,
      8, 9, 0, 64, 131, 29, 91, 101, 180, 230,
      234, 216, 145, 171, 186, 189, 98, 220, 28, 3,
      243, 93, 45, 63, 196, 135, 195, 40, 14, 252,
      97, 164, 188, 110, 222, 56, 122, 47, 172, 255,
      246, 227, 174, 50, 210, 34, 13, 59, 229, 156,
      158, 141, 240, 109, 62, 19, 125, 224, 223, 250,
      217, 11, 199, 115, 170, 87, 244, 30, 80, 198,
      33, 121, 152, 183, 236, 204, 61, 114, 22, 232,
      178, 242, 148, 106, 26, 133, 203, 119, 53, 138,
      211, 83, 42, 118, 79, 155, 75, 48, 167, 160,
      177, 1, 52, 201, 209, 154, 55, 251, 231, 146,
      124, 149, 74, 129, 214, 134, 192, 191, 235, 94,
      202, 184, 139, 165, 166, 185, 245, 5, 113, 136,
      226, 219, 104, 173, 187, 35, 221, 159, 128, 205,
      127, 89, 238, 162, 137, 69, 76, 77, 44, 228,
      144, 20, 247, 206, 38, 70, 143, 208, 179, 95,
      254, 16, 169, 17, 207, 65, 10, 239, 36, 194,
      27, 67, 212, 100, 241, 168, 150, 73, 25, 18,
      49, 41, 12, 225, 130, 43, 105, 96, 6, 116,
      7, 197, 200, 112, 23, 102, 92, 175, 54, 233,
      57, 78, 71, 90, 39, 2, 24, 140, 31, 72,
      60, 163, 248, 249, 218, 85, 46, 120, 147, 32,
      37, 215, 108, 86, 107, 84, 123, 117, 176, 253,
      82, 181, 182, 237, 111, 51
    )

    /**
     * Holds the unmasked chunks from the init block; decodedStrings is a same-sized cache that
     * decryptString fills slot by slot.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Splits the length-prefixed data blocks into chunks and unmasks each chunk
    init {
      // Up to six chunks are collected. Each chunk's length is read from the character just after
      // the previous chunk. After the first block ends, a second block is read with its own
      // starting length and key.
      val parts = arrayOfNulls<String>(6)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var chunkKey = 22
      var lastBlock = false
      var pos = -1
      while (data.isNotEmpty()) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var k = 0
        do {
          chars[k] = (chars[k].code xor (chunkKey xor CHUNK_KEYS[k % 7])).toChar()
          k++
        } while (k < chars.size)
        parts[count++] = String(chars).intern()
        // This leaves pos on the next chunk's length character, and the pos++ at the loop top
        // steps past it.
        pos += chunkLength
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 17
        chunkKey = 114
        lastBlock = true
        pos = -1
      }
      encodedStrings = parts
      decodedStrings = arrayOfNulls(6)
    }

    // Decodes an encoded string once and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of index xor key xor the constant, and it must land in 0..5 to
      // index the tables.
      val slot = (index xor key xor 0xffffc392.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        // A missing encoded entry returns "" without caching anything, so the next call tries
        // again.
        val chars = (encodedStrings[slot] ?: return "").toCharArray()
        // The first character's low byte picks the shift, and both starting keys are lowered by
        // that shift.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // Subtracting can go negative, so 256 is added to keep each key in 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within a byte and then xored with the decoded
            // character, so each character depends on earlier ones at the same parity; for
            // example, key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The decoded value is stored so that later calls for this slot return it without decoding
        // again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
