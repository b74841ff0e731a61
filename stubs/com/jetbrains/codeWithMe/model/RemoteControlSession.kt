// Stands in for the platform's generated remote control protocol model (not the real thing): the client's text
// rendering properties and font metrics, kept in this JVM.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class FontType { UI, Editor, Monospaced }

/** A text antialiasing mode, as the remote UI protocol names the AWT hint values. */
enum class LxTextAntiAliasing { Default, Off, On, Gasp, LcdHrgb, LcdHbgr, LcdVrgb, LcdVbgr }

/** Which font, and how drawn, a set of advances was measured for. */
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntiAliasing,
  val fractionalMetrics: Boolean,
)

/** The advances of the ASCII characters, of a CJK ideograph and of a Hangul syllable. */
class CharacterAdvances(val asciiAdvances: FloatArray, val cjkAdvance: Float, val hangulAdvance: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

class RemoteTextRenderingProperties(
  val uiAntiAliasing: LxTextAntiAliasing,
  val uiFractionalMetrics: Boolean,
  val editorAntiAliasing: LxTextAntiAliasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

/** The client's side of a remote control session: how it draws text, and metrics it sends later on demand. */
class RemoteControlSession {
  val textRenderingProperties = Property<RemoteTextRenderingProperties?>(null)
  val additionalFontMetrics = Signal<List<FontMetrics>>()
}
