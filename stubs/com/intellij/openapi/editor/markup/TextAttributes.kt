// Stands in for the host IDE platform's text style (not the real thing).
package com.intellij.openapi.editor.markup

import java.awt.Color

/** Colors and font style of a text range. */
class TextAttributes(var foregroundColor: Color? = null, var backgroundColor: Color? = null, var fontType: Int = 0) {
  fun equalTo(other: TextAttributes?): Boolean =
    other != null && foregroundColor == other.foregroundColor && backgroundColor == other.backgroundColor && fontType == other.fontType
}
