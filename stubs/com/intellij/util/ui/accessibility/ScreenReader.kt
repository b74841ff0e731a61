// Stands in for the host IDE platform's screen reader support (not the real thing): no screen reader is attached here.
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic
  fun isActive(): Boolean = false
}
