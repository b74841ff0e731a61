// Stands in for the host IDE platform's colour helpers (not the real thing).
package com.intellij.ui

import java.awt.Color

object ColorUtil {
  @JvmStatic fun toHex(color: Color): String = String.format("%02x%02x%02x", color.red, color.green, color.blue)
}
