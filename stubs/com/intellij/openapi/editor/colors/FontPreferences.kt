// Stands in for the host IDE platform's editor font preferences (not the real thing): the JDK's monospaced font, 13 pt.
package com.intellij.openapi.editor.colors

import java.awt.Font

class FontPreferences {
  var fontFamily: String = Font.MONOSPACED
  var size: Float = 13f

  /** The typographic sub-families to draw with, when the family has them; none here. */
  var regularSubFamily: String? = null
  var boldSubFamily: String? = null

  fun getSize2D(fontFamily: String): Float = size
}
