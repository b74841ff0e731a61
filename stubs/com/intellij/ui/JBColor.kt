// Stands in for the host IDE platform's theme colours (not the real thing): the Swing look and feel's colours.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

/** A colour with a variant for light themes and one for dark themes; the look and feel here is light, so it is [regular]. */
open class JBColor(regular: Color, @Suppress("UNUSED_PARAMETER") dark: Color) : Color(regular.rgb, true) {
  /** The two variants as ARGB values. */
  constructor(regular: Int, dark: Int) : this(Color(regular, true), Color(dark, true))

  companion object {
    @JvmField val PanelBackground: Color = namedColor("Panel.background", Color(0xF2F2F2))

    /** The theme's colour of [propertyName], or [defaultColor] when the theme has none. */
    @JvmStatic
    fun namedColor(propertyName: String, defaultColor: Color): JBColor {
      val color = UIManager.getColor(propertyName) ?: defaultColor
      return color as? JBColor ?: JBColor(color, color)
    }

    @JvmStatic
    fun foreground(): Color = namedColor("Label.foreground", Color.BLACK)

    @JvmStatic
    fun background(): Color = namedColor("Panel.background", Color.WHITE)
  }
}
