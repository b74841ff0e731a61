// Stands in for the host IDE platform's Swing helpers (not the real thing).
package com.intellij.util

import java.awt.Component
import javax.swing.SwingUtilities

object IJSwingUtilities {
  /** Gives [component]'s tree the current look and feel. */
  @JvmStatic
  fun updateComponentTreeUI(component: Component?) {
    component?.let { SwingUtilities.updateComponentTreeUI(it) }
  }
}
