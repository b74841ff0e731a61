// Stands in for the host IDE platform's box (not the real thing): a plain Swing Box.
package com.intellij.ui.components

import javax.swing.Box
import javax.swing.BoxLayout

open class JBBox(axis: Int) : Box(axis) {
  companion object {
    @JvmStatic fun createHorizontalBox(): JBBox = JBBox(BoxLayout.X_AXIS)
    @JvmStatic fun createVerticalBox(): JBBox = JBBox(BoxLayout.Y_AXIS)
  }
}
