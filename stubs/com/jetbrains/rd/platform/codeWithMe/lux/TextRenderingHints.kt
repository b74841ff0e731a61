// Stands in for the platform's remote UI helpers (not the real thing): AWT text rendering hints to and from the model.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.LxTextAntiAliasing
import java.awt.RenderingHints

private val antiAliasingHints = mapOf(
  RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT to LxTextAntiAliasing.Default,
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF to LxTextAntiAliasing.Off,
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON to LxTextAntiAliasing.On,
  RenderingHints.VALUE_TEXT_ANTIALIAS_GASP to LxTextAntiAliasing.Gasp,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB to LxTextAntiAliasing.LcdHrgb,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR to LxTextAntiAliasing.LcdHbgr,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB to LxTextAntiAliasing.LcdVrgb,
  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR to LxTextAntiAliasing.LcdVbgr,
)

fun textAntiAliasingHintToLx(hint: Any?): LxTextAntiAliasing = antiAliasingHints[hint] ?: LxTextAntiAliasing.Default

fun toAwtHint(antiAliasing: LxTextAntiAliasing): Any = antiAliasingHints.entries.first { it.value == antiAliasing }.key

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun fractionalMetricsAwtHint(enabled: Boolean): Any =
  if (enabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
