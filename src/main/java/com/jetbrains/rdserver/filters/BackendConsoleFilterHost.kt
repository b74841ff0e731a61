/*
 * Answers console filter requests that arrive through the protocol model. An apply request runs
 * stack-trace and/or console filters over the given text and returns highlighter and hyperlink
 * models. A navigate request recomputes the same items, finds the one whose rebuilt model equals
 * the clicked hyperlink, and navigates on the UI thread. Both requests run the filters in
 * non-blocking read actions that are cancelled once the service lifetime ends. `idCounter` is
 * shared across requests so each returned model gets a new id.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  /**
   * Next model id, advanced once per result item in apply requests and never reset, so ids stay
   * distinct across requests.
   */
  private var idCounter = 0L

  /**
   * Runs from `init` on the UI thread, so the handlers exist only while `serviceLifetime` is
   * alive.
   */
  private fun bindWithModel() {
    val model = session.protocolModel.filterProviderModel
    model.navigate.advise(serviceLifetime) { context ->
      ReadAction.nonBlocking<Filter.ResultItem?> {
        // The clicked hyperlink's own id is reused when rebuilding, so the equality test depends
        // on the other fields (key, properties, ranges) matching. That only works if the filters
        // give the same items for the same text.
        calculateItems(context.text, context.filterKind).firstOrNull {
          it.createModel(context.hyperlink.id) == context.hyperlink
        }
      }
          .expireWhen { serviceLifetime.isNotAlive }
          .withDocumentsCommitted(session.project)
          .finishOnUiThread(ModalityState.any()) { item ->
            item?.hyperlinkInfo?.navigate(session.project)
          }
          .submit(AppExecutorUtil.getAppExecutorService())
    }

    // Returns the task at once and fills it later from the background read action.
    model.applyFilter.set { lifetime, context ->
      val task = RdTask<List<FilterHighlighterModelBase>>()
      ReadAction.nonBlocking {
        runCatching {
          // Items whose model comes back null are dropped. Any exception is logged and answered
          // with an empty list instead of a failed task.
          calculateItems(context.text, context.filterKind).mapNotNull { it.createModel(idCounter++) }
        }.getOrLogException(LOG).orEmpty().let { task.set(it) }
      }
          .expireWhen { serviceLifetime.isNotAlive }
          .withDocumentsCommitted(session.project)
          .submit(AppExecutorUtil.getAppExecutorService())
      task
    }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    // Wrapping the text in a read-only document gives filters line offsets without touching any
    // real editor.
    val document = DocumentImpl(text, true).apply { setReadOnly(true) }
    val filter = createFilter(filterKind)

    val result = mutableListOf<Filter.ResultItem>()
    for (line in 0 until document.lineCount) {
      document.getLineStartOffset(line).let { i ->
        val lineText = EditorHyperlinkSupport.getLineText(document, line, true)
        val filterResult = filter.applyFilter(lineText, i + lineText.length)
        if (filterResult != null) {
          result += filterResult.resultItems
        }
      }
    }
    // Heavy filters see the whole document once, after the per-line pass, and their items are
    // appended after the light ones.
    if (filter.shouldRunHeavy()) {
      filter.applyHeavyFilter(document, 0, 0) {
        result += it.resultItems
      }
    }
    return result
  }

  /**
   * Picks a text attributes key, then builds either a plain highlighter or a hyperlink model over
   * the item's highlight range. Returns null when a plain highlight has no recoverable key.
   */
  private fun Filter.ResultItem.createModel(id: Long): FilterHighlighterModelBase? {
    val scheme = EditorColorsManager.getInstance().globalScheme
    // Followed-link attributes always map to the fixed followed-hyperlink key. Otherwise the key
    // is looked up by matching the raw attributes against the global scheme.
    val key = followedHyperlinkAttributes?.let { CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES }
              ?: scheme.tryRecoverKey(highlightAttributes)
    val hyperlinkInfo = hyperlinkInfo
    if (hyperlinkInfo == null) {
      // A highlight with neither a link nor a known key cannot be sent as a key, so it is logged
      // with its attributes and skipped.
      if (key == null) {
        LOG.warn(decodeString(-1499178660 - 30072, 1499178660 + 49000, 135099695512851L.toInt()) + highlightAttributes)
        return null
      }
      return FilterHighlighterModel(
          textAttributesKey = key.toModel(),
          id = id,
          properties = com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost.createDefaultProperties(key),
          attributesRangeStart = highlightStartOffset,
          attributesRangeEnd = highlightEndOffset
      )
    } else {
      return FilterHyperlinkModel(
          includeInOccurenceNavigation = hyperlinkInfo.includeInOccurenceNavigation(),
          textAttributesKey = (key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES).toModel(),
          id = id,
          properties = com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost.createDefaultProperties(key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES),
          attributesRangeStart = highlightStartOffset,
          attributesRangeEnd = highlightEndOffset
      )
    }
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    // `StackTrace` gives only stack-trace extensions and `Console` gives only the default filters
    // of every console provider. `All` gives both, with stack-trace filters first. Any other kind
    // yields an empty composite.
    val items: List<Filter> = (if (filterKind == FilterKind.StackTrace || filterKind == FilterKind.All) AnalyzeStacktraceUtil.EP_NAME.getExtensions(project) else listOf()) +
        (if (filterKind == FilterKind.Console || filterKind == FilterKind.All) ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMap { it.getDefaultFilters(project).toList() } else listOf())
    return CompositeFilter(project, items)
  }

  /**
   * `chunkMask` and `keyTable` are declared before `encodedStrings`, so they are already set when
   * `unpackStrings` runs during initialization.
   */
  companion object {
    // Per-position masks used when unpacking the string table
    private val chunkMask = intArrayOf(31, 100, 15, 100, 104, 78, 18)

    // Key bases selected by the first character of a packed string
    private val keyTable = intArrayOf(
        53, 204, 137, 33, 43, 118, 220, 185, 231, 140,
        5, 126, 235, 14, 142, 83, 0, 149, 158, 211,
        28, 166, 225, 17, 108, 117, 171, 63, 216, 159,
        110, 6, 249, 10, 13, 49, 70, 25, 160, 68,
        176, 237, 44, 88, 36, 85, 11, 152, 188, 232,
        133, 38, 15, 66, 247, 226, 79, 46, 116, 54,
        253, 222, 111, 122, 193, 234, 192, 210, 73, 26,
        76, 37, 65, 156, 172, 125, 123, 208, 197, 84,
        91, 129, 50, 199, 228, 101, 109, 215, 224, 154,
        34, 77, 173, 64, 227, 27, 214, 195, 121, 191,
        218, 190, 162, 67, 205, 57, 103, 203, 22, 47,
        229, 102, 155, 93, 182, 119, 169, 112, 16, 147,
        170, 217, 223, 241, 239, 161, 42, 74, 92, 41,
        12, 148, 181, 80, 124, 212, 31, 165, 2, 24,
        94, 196, 105, 240, 106, 174, 145, 201, 163, 138,
        40, 252, 127, 130, 141, 134, 82, 200, 206, 35,
        97, 23, 120, 107, 58, 29, 238, 251, 45, 187,
        250, 236, 59, 30, 136, 255, 245, 115, 153, 114,
        39, 246, 209, 157, 96, 194, 207, 8, 90, 62,
        164, 20, 78, 168, 100, 81, 98, 175, 113, 213,
        150, 18, 4, 95, 179, 104, 146, 180, 243, 52,
        167, 89, 183, 128, 69, 219, 135, 75, 87, 177,
        7, 55, 131, 61, 19, 230, 3, 60, 21, 151,
        254, 178, 143, 189, 242, 186, 198, 9, 132, 86,
        32, 233, 51, 184, 139, 72, 248, 221, 48, 99,
        244, 144, 71, 56, 202, 1
    )

    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Lazily filled cache of decoded entries, indexed by the same slot as `encodedStrings`.
     */
    private val decodedStrings = arrayOfNulls<String>(11)

    private val LOG: Logger = Logger.getInstance(BackendConsoleFilterHost::class.java)

    // Splits the packed data into length-prefixed chunks and unmasks each one
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var length = "".length
      var chunkLength = 7
      var key = 39
      var lastSegment = false
      var offset = -1
      while (data.isNotEmpty()) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with the segment key combined with the mask for its position modulo
          // 7.
          chars[j] = (chars[j].code xor (key xor chunkMask[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < length) {
          // The next chunk's length is stored as the single char at `offset`, and the `offset++`
          // at the top of the loop steps past it.
          chunkLength = data[offset].code
          continue
        }
        if (lastSegment) break
        data = ""
        length = "".length
        // The second segment uses its own first-chunk length and key, and `lastSegment` stops the
        // loop after it.
        chunkLength = 19
        key = 119
        offset = -1
        lastSegment = true
      }
      return strings
    }

    // Decodes one table entry with two rolling keys (even and odd positions) and caches it
    private fun decodeString(selector: Int, keySeed: Int, salt: Int): String {
      // The slot is the low 16 bits of the XOR of selector, salt and a constant. It must land
      // within the 11 table entries.
      val slot = (selector xor salt xor 0xffffdef2.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = (encodedStrings[slot] ?: return "").toCharArray()
        // The first encoded char, masked to a byte, picks the base subtracted from both rolling
        // keys.
        val base = keyTable[chars[0].code and 0xff]
        val mixed = keySeed xor salt
        // The even key comes from the low byte of `mixed` and the odd key from its second byte,
        // each wrapped into 0..255. For a low byte of 10 and a base of 20, the result is -10 + 256
        // = 246.
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within a byte and XORed with the decoded char, so each
            // output depends on every earlier char of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Binding is posted to the UI thread under `serviceLifetime`, so it is skipped if the service
   * ends first.
   */
  init {
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }
}

/**
 * Returns the first key in the scheme's color map whose attributes are `equalTo` the given ones,
 * or null if none match. When several keys share equal attributes, the map's iteration order
 * decides which one is returned.
 */
internal fun EditorColorsScheme.tryRecoverKey(attributes: TextAttributes?): TextAttributesKey? {
  return allColorsMap.firstNotNullOfOrNull { (key, value) ->
    if (value.equalTo(attributes) && key != null) {
      key
    }
    else null
  }
}
