// Stands in for the host IDE platform's font helper (not the real thing): derived from the Swing label font.
package com.intellij.util.ui

import java.awt.Font
import javax.swing.UIManager

open class JBFont(font: Font) : Font(font) {
  companion object {
    @JvmStatic fun regular(): JBFont = JBFont(UIManager.getFont("Label.font") ?: Font(Font.DIALOG, Font.PLAIN, 13))
    @JvmStatic fun medium(): JBFont = regular().deriveSize(regular().size2D - 1f)
    @JvmStatic fun h1(): JBFont = regular().biggerOn(12f).asBold()
  }

  fun biggerOn(points: Float): JBFont = deriveSize(size2D + points)
  fun deriveSize(size: Float): JBFont = JBFont(deriveFont(size))
  fun asBold(): JBFont = JBFont(deriveFont(BOLD))
}
