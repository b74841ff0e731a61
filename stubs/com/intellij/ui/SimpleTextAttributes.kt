// Stands in for the host IDE platform's text attributes (not the real thing): a font style and a colour.
package com.intellij.ui

import java.awt.Color
import java.awt.Font

class SimpleTextAttributes(val style: Int, val fgColor: Color?) {
  companion object {
    @JvmField val GRAY_ATTRIBUTES: SimpleTextAttributes = SimpleTextAttributes(Font.PLAIN, Color.GRAY)
  }
}
