// Stands in for the host IDE platform's text antialiasing setting (not the real thing): greyscale everywhere.
package com.intellij.ide.ui

import java.awt.RenderingHints

class AntialiasingType {
  companion object {
    /** The text antialiasing hint of the editor ([inEditor]) or of the rest of the UI. */
    @JvmStatic
    fun getKeyForCurrentScope(inEditor: Boolean): Any? = RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  }
}
