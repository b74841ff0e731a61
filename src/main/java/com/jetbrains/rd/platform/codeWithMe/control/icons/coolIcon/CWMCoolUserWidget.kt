package com.jetbrains.rd.platform.codeWithMe.control.icons.coolIcon

import java.awt.BasicStroke
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import javax.swing.JComponent

/** The ring drawn round a user's circle: none, following, or full synchronisation. */
enum class CWMCoolUserWidgetStroke(val color: Color?) { None(null), Follow(Color(0x3574F0)), FullSync(Color(0x5FB865)) }

/** A user's circle: a disc in the user's colour with a letter, a ring, and a microphone mark while the user is in a call. */
class CWMCoolUserWidget(var text: String) : JComponent() {
  private var stroke = CWMCoolUserWidgetStroke.None
  private var micOn: Boolean? = null

  init {
    preferredSize = Dimension(24, 24)
  }

  fun setStroke(stroke: CWMCoolUserWidgetStroke) {
    this.stroke = stroke
  }

  /** On or off while the user is in a call; null out of one. */
  fun setMicOn(micOn: Boolean?) {
    this.micOn = micOn
  }

  override fun paintComponent(g: Graphics) {
    val g2 = g.create() as Graphics2D
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    val size = minOf(width, height) - 2
    g2.color = background
    g2.fillOval(1, 1, size, size)
    stroke.color?.let {
      g2.color = it
      g2.stroke = BasicStroke(2f)
      g2.drawOval(1, 1, size, size)
    }
    g2.color = foreground
    val metrics = g2.fontMetrics
    g2.drawString(text, 1 + (size - metrics.stringWidth(text)) / 2, 1 + (size + metrics.ascent - metrics.descent) / 2)
    micOn?.let {
      g2.color = if (it) Color(0x5FB865) else Color(0xE55230)
      g2.fillOval(size - 6, size - 6, 7, 7)
    }
    g2.dispose()
  }
}
