// Stands in for the host IDE platform's application UI helpers (not the real thing).
package com.intellij.ui

import java.awt.RenderingHints

object AppUIUtil {
  /** The fractional metrics hint of the UI outside the editor: off, as the platform's default. */
  @JvmStatic
  fun getAdjustedFractionalMetricsValue(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

  /** The application's own icon: none ships with the stand-in. */
  @JvmStatic
  fun loadApplicationIcon(context: com.intellij.ui.scale.ScaleContext, size: Int): javax.swing.Icon? = null
}
