// Stands in for the host IDE platform's theme colours (not the real thing): the Swing look and feel's colours.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

/** A colour for the light and the dark theme; here the light theme's. */
open class JBColor(regular: Int, dark: Int) : Color(regular, true) {
companion object {
  @JvmField val PanelBackground: Color = namedColor("Panel.background", Color(0xF2F2F2))

  /** The theme's colour of [propertyName], or [defaultColor] when the theme has none. */
  @JvmStatic
  fun namedColor(propertyName: String, defaultColor: Color): Color = UIManager.getColor(propertyName) ?: defaultColor

  @JvmStatic
  fun foreground(): Color = namedColor("Label.foreground", Color.BLACK)

  @JvmStatic
  fun background(): Color = namedColor("Panel.background", Color.WHITE)
}
}
