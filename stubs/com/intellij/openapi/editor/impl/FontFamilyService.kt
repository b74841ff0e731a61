// Stands in for the host IDE platform's font family service (not the real thing): plain AWT fonts by family name.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  /** The font of [family] in [style] and [size]; the stand-in ignores the sub-families. */
  @JvmStatic
  fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(style, size)
}
