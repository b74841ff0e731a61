// Stands in for the host IDE platform's UI settings (not the real thing): the defaults, fixed.
package com.intellij.ide.ui

import java.awt.RenderingHints

class UISettings {
  companion object {
    /** Fractional metrics in the editor: off, as the platform's default. */
    @JvmStatic
    fun getEditorFractionalMetricsHint(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

    /** Whether the IDE shows rich help tooltips rather than plain Swing ones: on, as the platform's default. */
    @JvmStatic
    fun isIdeHelpTooltipEnabled(): Boolean = true
  }
}
