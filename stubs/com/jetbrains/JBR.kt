// Stands in for the runtime's extension API (not the real thing): font metrics measured with plain AWT text layout.
package com.jetbrains

import java.awt.Font
import java.awt.font.FontRenderContext

/** Metrics of a font in a given render context, and the advance of one code point in them. */
interface FontMetricsAccessor {
  fun getMetrics(font: Font, context: FontRenderContext): java.awt.FontMetrics

  fun codePointWidth(metrics: java.awt.FontMetrics, codePoint: Int): Float
}

object JBR {
  @JvmStatic
  fun getFontMetricsAccessor(): FontMetricsAccessor = object : FontMetricsAccessor {
    override fun getMetrics(font: Font, context: FontRenderContext): java.awt.FontMetrics = object : java.awt.FontMetrics(font) {
      override fun getFontRenderContext(): FontRenderContext = context
    }

    override fun codePointWidth(metrics: java.awt.FontMetrics, codePoint: Int): Float =
      metrics.font.getStringBounds(String(Character.toChars(codePoint)), metrics.fontRenderContext).width.toFloat()
  }
}
