// Stands in for the host IDE platform's screen helpers (not the real thing).
package com.intellij.ui

import java.awt.GraphicsEnvironment
import java.awt.Rectangle

object ScreenUtil {
  /** Moves and shrinks [bounds] into the screen it is mostly on (the default one here); no screen, no change. */
  @JvmStatic
  fun fitToScreen(bounds: Rectangle) {
    if (GraphicsEnvironment.isHeadless()) return
    val screen = GraphicsEnvironment.getLocalGraphicsEnvironment().maximumWindowBounds
    bounds.width = bounds.width.coerceAtMost(screen.width)
    bounds.height = bounds.height.coerceAtMost(screen.height)
    bounds.x = bounds.x.coerceIn(screen.x, screen.x + screen.width - bounds.width)
    bounds.y = bounds.y.coerceIn(screen.y, screen.y + screen.height - bounds.height)
  }
}
