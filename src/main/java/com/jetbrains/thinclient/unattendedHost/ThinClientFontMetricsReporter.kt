/*
 * Measures how wide characters render for the UI, editor and monospaced fonts under the current
 * antialiasing and fractional-metrics settings at every distinct monitor scale, and publishes
 * those widths to a RemoteControlSession. A full set is rebuilt and sent as
 * textRenderingProperties whenever monitor scales, the look and feel, the editor color scheme or
 * two registry values change. Between full updates, onMisSizedTextRendering gathers keys met while
 * painting and flushes them on a later EDT turn through additionalFontMetrics. sentMetricsKeys is
 * shared by both paths so a key is not measured twice. Every literal name is produced at run time
 * by the companion's decryptString.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import sun.java2d.SunGraphicsEnvironment

private val logger: Logger = Logger.getInstance(ThinClientFontMetricsReporter::class.java)

/**
 * Full updates run only after initialize has wired the listeners; the incremental path needs no
 * setup beyond a session.
 */
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  // JBR accessor that supplies both the FontMetrics for a render context and the advance of a
  // single code point within those metrics.
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()

  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  // Holds the sorted distinct horizontal scales of all screens. Setting it triggers the full
  // resend registered in initialize.
  private val monitorScales = Property<List<Double>>(listOf())

  // Keys whose metrics the session already holds, either from the last full update or from
  // incremental sends.
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  // Keys queued by onMisSizedTextRendering but not yet flushed; a non-empty set means a flush is
  // already scheduled.
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  // Only scaleX is read, so screens are assumed to scale evenly. For example, two screens at 2.0
  // and one at 1.0 give [1.0, 2.0].
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices.map {
      it.defaultConfiguration.defaultTransform.scaleX
    }.distinct().sorted()
  }

  // Rounds to the nearest whole size: base 13 gives 14.3, which becomes 14; base 15 gives 16.5,
  // which becomes 17.
  @Suppress("MagicNumber")
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
    return Math.round(baseUiFontSize * 1.1f).toFloat()
  }

  // For base 13 this yields (14, plain), (13, bold), (13, plain), (12, plain), (11, plain) and (9,
  // plain). Sizes are not deduplicated.
  @Suppress("MagicNumber")
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
    // <font size, font style>
    return listOf(
      aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
      baseUiFontSize to Font.BOLD,
      baseUiFontSize to Font.PLAIN,
      baseUiFontSize - 1 to Font.PLAIN,
      baseUiFontSize - 2 to Font.PLAIN,
      baseUiFontSize - 4 to Font.PLAIN,
    )
  }

  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any,
  ): FontMetrics {
    val frc = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val fontMetrics = fontMetricsAccessor.getMetrics(font, frc)
    // The list index equals the code point, so the receiver can look up a width by character
    // value.
    val asciiAdvances = MutableList(128) { codePoint ->
      fontMetricsAccessor.codePointWidth(fontMetrics, codePoint)
    }

    // Only editor fonts go through the fallback chain, so the CJK widths reflect whichever font
    // actually draws those glyphs.
    val fontForCjk = if (fontType == FontType.Editor) {
      // we perform not a naive check, but also respect Fallback font chain.
      UIUtil.getFontWithFallback(font)
    }
    else {
      font
    }

    val cjkFontMetrics = fontMetricsAccessor.getMetrics(fontForCjk, frc)
    val cjkCharacterAdvance = fontMetricsAccessor.codePointWidth(cjkFontMetrics, 0x4e00)
    val hangulCharacterAdvance = fontMetricsAccessor.codePointWidth(cjkFontMetrics, 0xac00)

    return FontMetrics(
      FontMetricsKey(
        fontType,
        fontStyle,
        fontSize,
        transform.scaleX.toFloat(),
        textAntiAliasingHintToLx(antialiasingHint),
        fractionalMetricsEnabled(fractionalMetricsHint)
      ),
      CharacterAdvances(
        asciiAdvances.toFloatArray(),
        cjkCharacterAdvance,
        hangulCharacterAdvance,
      ),
    )
  }

  // Produces one to three entries per scale. UI and monospaced fonts use the UI hints, while
  // editor fonts use the editor hints. Extra entries cover text drawn with the other component's
  // hints. For example, an editor font with both hints differing at scales [1.0, 2.0] gives six
  // entries.
  private fun captureMetricsForScales(
    scales: List<Double>,
    editorAAHint: Any?,
    uiAAHint: Any?,
    editorFMHint: Any,
    uiFMHint: Any,
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float
  ): List<FontMetrics> {
    return buildList {
      for (scale in scales) {
        val transform = AffineTransform.getScaleInstance(scale, scale)
        val adjustedFontAA = if (fontType != FontType.Editor) uiAAHint else editorAAHint
        val adjustedFontFM = if (fontType != FontType.Editor) uiFMHint else editorFMHint

        // Both antialiasing hints must be non-null here; the !! throws otherwise.
        add(captureMetrics(fontType, font, fontStyle, fontSize, transform, adjustedFontAA!!, adjustedFontFM))
        // Also capture the variants with mixed UI/editor hints when those hints differ
        if (fontType != FontType.Monospaced && editorFMHint != uiFMHint || fontType == FontType.Editor && editorAAHint != uiAAHint) {
          add(captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint!!, if (fontType == FontType.Editor) uiFMHint else editorFMHint))
        }
        // Completes the editor combinations with (uiAA, editorFM), needed only when both hints
        // differ.
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          add(captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint!!, editorFMHint))
        }
      }
    }
  }

  // Reads the UI and editor hints, logs them, then measures three font groups. Each group is
  // measured only when its current font name or family matches an expected name, and is otherwise
  // logged and skipped.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // Long.toInt keeps only the low 32 bits of the literal. The result is the key for every
    // decryptString call in this method.
    val stringKey = 25649339735230L.toInt()
    // primary screen
    val uiAAHint = AntialiasingType.getKeyForCurrentScope(false)
    val uiFMHint = AppUIUtil.getAdjustedFractionalMetricsValue()
    // primary screen
    val editorAAHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFMHint = UISettings.getEditorFractionalMetricsHint()
    // The local copy shadows the property so that every group is measured against the same
    // snapshot of scales.
    val monitorScales = monitorScales.value

    val uiAntiAliasing = textAntiAliasingHintToLx(uiAAHint!!)
    val uiFractionalMetrics = fractionalMetricsEnabled(uiFMHint)
    val editorAntiAliasing = textAntiAliasingHintToLx(editorAAHint!!)
    val editorFractionalMetrics = fractionalMetricsEnabled(editorFMHint)
    logger.info(decryptString(-204951729, -204935546, stringKey) + uiAntiAliasing +
                decryptString(-204951736, -204962553, stringKey) + uiFractionalMetrics +
                decryptString(-204951735, 204939459, stringKey) + editorAntiAliasing +
                decryptString(-204951734, -204962044, stringKey) + editorFractionalMetrics +
                decryptString(-204951733, 204931990, stringKey) + monitorScales)

    return RemoteTextRenderingProperties(
      uiAntiAliasing,
      uiFractionalMetrics,
      editorAntiAliasing,
      editorFractionalMetrics,
      buildList {
        // The size of this UIManager font is also the base for the editor size set below, even
        // when its name check fails.
        val plainFont = UIManager.getFont(decryptString(-204951740, 204962875, stringKey))
        if (plainFont.name == decryptString(-204951739, -204960938, stringKey)) {
          // The local function appends to the list under construction through the buildList
          // receiver.
          fun addUiFontMetrics(fontSize: Float, fontStyle: Int) {
            val font = plainFont.deriveFont(fontStyle, fontSize)
            addAll(
              captureMetricsForScales(
                monitorScales,
                editorAAHint = editorAAHint,
                uiAAHint = uiAAHint,
                editorFMHint = editorFMHint,
                uiFMHint = uiFMHint,
                fontType = FontType.UI,
                font = font,
                fontStyle = fontStyle,
                fontSize = fontSize,
              )
            )
          }

          typicallyUsedFontVariants(plainFont.size2D).forEach { (size, style) ->
            addUiFontMetrics(size, style)
          }
          // map here walks the entries added so far, so the log shows only the UI font sizes.
          logger.info(decryptString(-204951738, -204963486, stringKey) + plainFont.name +
                      decryptString(-204951737, -204932458, stringKey) + map { it.key.fontSize }.distinct())
        }
        else {
          logger.info(decryptString(-204951744, -204947846, stringKey))
        }

        val editorFontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
        val editorFamilyName = editorFontPreferences.fontFamily
        if (editorFamilyName == decryptString(-204951741, 204945169, stringKey)) {
          // The set removes duplicates. An editor size of 13 with UI size 13 and AI size 14 gives
          // {13, 14}.
          val uniqueFontSizes = setOf(editorFontPreferences.getSize2D(editorFamilyName), plainFont.size2D, aiPanelDefaultFontSize(plainFont.size2D))
          val regularSubFamilyName = editorFontPreferences.regularSubFamily
          val boldSubFamilyName = editorFontPreferences.boldSubFamily

          // The range 0..3 covers PLAIN, BOLD, ITALIC and BOLD+ITALIC. Each size therefore gets
          // four styles, each measured at every scale.
          addAll(uniqueFontSizes.flatMap { fontSize ->
            (Font.PLAIN..Font.BOLD + Font.ITALIC).flatMap { fontStyle ->
              captureMetricsForScales(
                monitorScales,
                editorAAHint = editorAAHint,
                uiAAHint = uiAAHint,
                editorFMHint = editorFMHint,
                uiFMHint = uiFMHint,
                fontType = FontType.Editor,
                font = FontFamilyService.getFont(
                  editorFamilyName, regularSubFamilyName, boldSubFamilyName, fontStyle, fontSize
                ),
                fontStyle = fontStyle,
                fontSize = fontSize
              )
            }
          })
          logger.info(decryptString(-204951715, 204961054, stringKey) + editorFamilyName +
                      decryptString(-204951714, -204939832, stringKey) + uniqueFontSizes)
        }
        else {
          logger.info(decryptString(-204951713, 204945296, stringKey))
        }

        // The monospaced font is measured only at its own size and in PLAIN style.
        val monospacedFont = UIManager.getFont(decryptString(-204951720, 204955629, stringKey))
        val monospacedFontSize = monospacedFont.size2D
        if (monospacedFont.name == decryptString(-204951719, 204953334, stringKey)) {
          addAll(captureMetricsForScales(
            monitorScales,
            editorAAHint = editorAAHint,
            uiAAHint = uiAAHint,
            editorFMHint = editorFMHint,
            uiFMHint = uiFMHint,
            fontType = FontType.Monospaced,
            font = monospacedFont,
            fontStyle = Font.PLAIN,
            fontSize = monospacedFontSize,
          ))
          logger.info(decryptString(-204951718, -204954792, stringKey) + monospacedFontSize)
        }
        else {
          logger.info(decryptString(-204951717, 204955945, stringKey))
        }
      })
  }

  // Does nothing unless a registry flag is on, since the lookup defaults to false. Otherwise it
  // replaces the session's properties and resets sentMetricsKeys to exactly the keys just sent.
  // Keys sent only incrementally before this can therefore be sent again later.
  private fun updateFontMetrics(session: RemoteControlSession) {
    val stringKey = 25138794722657L.toInt()
    if (!Registry.`is`(decryptString(351127225, 351123330, stringKey), false)) {
      return
    }
    val textRenderingProperties = getTextRenderingProperties()
    session.textRenderingProperties.set(textRenderingProperties)

    sentMetricsKeys.clear()
    for (fontMetrics in textRenderingProperties.fontMetrics) {
      sentMetricsKeys.add(fontMetrics.key)
    }
  }

  // Scales are computed before advising so that the property already holds the current screen
  // list. Display changes recompute them on the EDT, and the advise handler then resends
  // everything.
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 106437101106565L.toInt()
    // The message bus connection and both registry listeners are tied to this disposable, so they
    // end with the lifetime.
    val disposable = lifetime.createNestedDisposable()
    lifetime.addDisplayChangeListener {
      UIUtil.invokeLaterIfNeeded { updateMonitorScales() }
    }
    updateMonitorScales()
    monitorScales.advise(lifetime) {
      updateFontMetrics(session)
    }

    application.messageBus.connect(disposable).also {
      it.subscribe(LafManagerListener.TOPIC, LafManagerListener {
        updateFontMetrics(session)
      })
      it.subscribe(EditorColorsManager.TOPIC, EditorColorsListener { globalScheme ->
        updateFontMetrics(session)
      })
    }

    // One listener is shared by both registry values; any change triggers a full resend.
    val listener = object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        updateFontMetrics(session)
      }
    }
    Registry.get(decryptString(-778434965, -778411057, stringKey)).addListener(listener, disposable)
    Registry.get(decryptString(-778434966, -778434148, stringKey)).addListener(listener, disposable)
  }

  // Maps the Graphics2D font family to a FontType and leaves unknown families unqueued. It builds
  // a key from the font's style and size, the device scale and the current hints, then queues it
  // for a batched send.
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 103385449574704L.toInt()
    if (!Registry.`is`(decryptString(1291780829, 1291806801, stringKey), false)) {
      return
    }
    val font = g.getFont()
    val fontType = when (font.getFamily()) {
      decryptString(1291780834, -1291791687, stringKey) -> FontType.UI
      decryptString(1291780835, 1291794846, stringKey) -> FontType.Monospaced
      decryptString(1291780832, 1291800698, stringKey) -> FontType.Editor
      else -> return
    }
    val fontStyle = font.getStyle()
    val fontSize = font.getSize2D()
    val monitorScale = g.getDeviceConfiguration().getDefaultTransform().getScaleX().toFloat()
    val antialiasingHint = textAntiAliasingHintToLx(g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING))
    val fractionalMetricsHint = fractionalMetricsEnabled(g.getRenderingHint((RenderingHints.KEY_FRACTIONALMETRICS)))
    val metricsKey = FontMetricsKey(fontType, fontStyle, fontSize, monitorScale, antialiasingHint, fractionalMetricsHint)

    // Emptiness is read before adding so that only the first key of a batch schedules the flush.
    // Later keys join the pending batch.
    val wasEmpty = scheduledMetricsKeys.isEmpty()
    // A key already waiting in this batch is ignored.
    if (!scheduledMetricsKeys.add(metricsKey)) {
      return
    }
    if (wasEmpty) {
      // The flush reads the live set and clears it afterwards, so keys added before it runs are
      // sent together.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  // Each key is marked sent before it is measured, and keys already present are skipped. The font
  // is rebuilt from the key: editor fonts come through FontFamilyService with the current scheme's
  // subfamilies, and the others are derived from UIManager fonts. Metrics go out in a single fire,
  // and only if at least one key was new.
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 135124297154956L.toInt()
    val metricsToSend = mutableListOf<FontMetrics>()
    for (key in keys) {
      if (!sentMetricsKeys.add(key)) {
        // The lambda builds the message only when debug logging is enabled.
        logger.debug {
          decryptString(331067990, -331084639, stringKey) + key + decryptString(331067991, 331081926, stringKey)
        }
        continue
      }
      val displayFont = when (key.fontType) {
        FontType.Editor -> {
          val editorFontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
          FontFamilyService.getFont(
            decryptString(331067996, 331079878, stringKey),
            editorFontPreferences.regularSubFamily,
            editorFontPreferences.boldSubFamily,
            key.style,
            key.fontSize
          )
        }
        FontType.Monospaced -> {
          UIManager.getFont(decryptString(331067992, -331060552, stringKey)).deriveFont(key.style, key.fontSize)
        }
        FontType.UI -> {
          UIManager.getFont(decryptString(331067995, 331076537, stringKey)).deriveFont(key.style, key.fontSize)
        }
      }
      // The key stores a single float scale, so the transform is rebuilt with equal x and y
      // scaling.
      val transform = AffineTransform.getScaleInstance(key.monitorScale.toDouble(), key.monitorScale.toDouble())
      val metrics = captureMetrics(key.fontType, displayFont, key.style, key.fontSize, transform,
                                   toAwtHint(key.antiAliasing),
                                   fractionalMetricsAwtHint(key.fractionalMetrics))
      logger.info(decryptString(331067993, -331068319, stringKey) + key)
      metricsToSend.add(metrics)
    }
    if (metricsToSend.isNotEmpty()) {
      session.additionalFontMetrics.fire(metricsToSend)
    }
  }

  // Companion state is initialized top to bottom, so SEGMENT_MASKS exists before unpackStrings
  // runs for encryptedStrings.
  private companion object {
    // Per-position masks used when unpacking the packed string table
    private val SEGMENT_MASKS = intArrayOf(17, 6, 111, 48, 13, 41, 125)

    // Byte substitution used to derive the per-string decryption offsets
    private val SUBSTITUTION_TABLE = intArrayOf(
      108, 144, 230, 83, 153, 255, 44, 102, 190, 229,
      218, 227, 177, 6, 121, 244, 92, 188, 101, 195,
      45, 68, 43, 170, 189, 33, 238, 242, 75, 5,
      239, 179, 150, 85, 29, 105, 39, 250, 169, 58,
      126, 254, 42, 224, 20, 216, 55, 246, 27, 16,
      114, 23, 3, 155, 223, 222, 94, 146, 111, 34,
      164, 134, 64, 252, 56, 116, 193, 183, 41, 182,
      79, 138, 119, 215, 26, 156, 131, 171, 2, 127,
      59, 163, 187, 71, 240, 249, 90, 221, 32, 89,
      73, 175, 53, 140, 141, 115, 62, 99, 74, 191,
      67, 184, 19, 185, 181, 13, 248, 196, 145, 54,
      25, 28, 17, 220, 200, 168, 36, 243, 136, 46,
      166, 38, 251, 247, 213, 241, 117, 124, 233, 4,
      159, 237, 199, 172, 231, 72, 52, 49, 110, 152,
      14, 232, 9, 104, 109, 97, 87, 167, 128, 157,
      160, 93, 51, 57, 80, 161, 154, 65, 148, 35,
      132, 1, 47, 211, 12, 91, 66, 50, 180, 149,
      226, 135, 201, 113, 22, 217, 98, 165, 208, 210,
      178, 82, 70, 212, 37, 137, 18, 40, 60, 194,
      125, 24, 236, 202, 48, 120, 219, 76, 7, 147,
      209, 106, 21, 96, 234, 205, 103, 173, 206, 203,
      88, 86, 77, 11, 139, 235, 30, 245, 123, 158,
      63, 84, 228, 69, 95, 225, 174, 204, 130, 197,
      133, 207, 118, 162, 192, 10, 142, 8, 186, 15,
      61, 0, 129, 176, 107, 122, 214, 112, 81, 100,
      143, 78, 198, 253, 151, 31,
    )

    /**
     * Filled once when the companion is initialized. decryptString indexes into it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Lazily filled cache of decoded results, one slot per entry in encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(45)

    /**
     * Unpacks two segment groups, each with its own first length and XOR key. The second group
     * starts at the slot count returned by the first.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(45)
      val count = unpackSegments("", 'F'.code, 32, strings, 0)
      unpackSegments("", 2, 62, strings, count)
      return strings
    }

    // Each segment is prefixed by its length, except the first one whose length is given
    private fun unpackSegments(packed: String, firstLength: Int, xorKey: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var segmentLength = firstLength
      var offset = 0
      while (packed.isNotEmpty()) {
        val chars = packed.substring(offset, offset + segmentLength).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (xorKey xor SEGMENT_MASKS[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += segmentLength
        if (offset >= packed.length) {
          return count
        }
        segmentLength = packed[offset].code
        offset++
      }
      return count
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must fall within the 45 slots.
      val index = (id xor key xor 0x33f2) and 0xffff
      // Repeated calls with the same id and key return the cached string.
      decryptedStrings[index]?.let { return it }
      val chars = (encryptedStrings[index] ?: return "").toCharArray()
      // The shift depends on the low byte of the first character.
      val shift = SUBSTITUTION_TABLE[chars[0].code and 0xff]
      val mixedSeed = seed xor key
      // Two running keys come from the low and second bytes of seed xor key, minus the shift and
      // wrapped into 0..255. A byte of 10 with a shift of 30 gives -20, which becomes 236.
      var evenKey = (mixedSeed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedSeed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even positions use evenKey and odd positions use oddKey. After each character, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded character, so a key of 1
      // becomes 32 before that XOR.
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
      // The interned result is cached so later lookups skip decoding.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
