// Stands in for the host IDE platform's UI helpers (not the real thing): plain Swing.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Font
import javax.swing.UIManager
import javax.swing.SwingUtilities

object UIUtil {
  /** Runs [runnable] now on the event dispatch thread, or later there when called elsewhere. */
  @JvmStatic
  fun invokeLaterIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }

  /** The font with the platform's fallback chain for missing glyphs; the JDK's own fallback here, so the font itself. */
  @JvmStatic
  fun getFontWithFallback(font: Font): Font = font

  /** Whether a dark look and feel is set (by its name). */
  @JvmStatic
  fun isUnderDarcula(): Boolean = UIManager.getLookAndFeel()?.name?.contains("Darcula") == true

  /** Marks [component] as shown (or no longer) though it is in no window here, as a popup's content on the client is. */
  @JvmStatic
  fun markAsShowing(component: javax.swing.JComponent, value: Boolean) {
    component.putClientProperty("showing", if (value) true else null)
  }

  /** Makes [parent] the component that [component] belongs to while it is in no window. */
  @JvmStatic
  fun setFosterParent(component: javax.swing.JComponent, parent: java.awt.Component?) {
    component.putClientProperty("fosterParent", parent)
  }

  @JvmStatic
  fun setCursor(component: java.awt.Component, cursor: java.awt.Cursor?) {
    component.cursor = cursor
  }

  /** Makes [parent] stand for [window]'s parent in the component tree (null: none), kept as a client property. */
  @JvmStatic
  fun setFosterParent(window: java.awt.Window, parent: java.awt.Component?) {
    (window as? javax.swing.RootPaneContainer)?.rootPane?.putClientProperty("UIUtil.fosterParent", parent)
  }

  @JvmStatic
  fun getLabelDisabledForeground(): Color = UIManager.getColor("Label.disabledForeground") ?: Color.GRAY

  /** CSS rules for an HTML pane: the body in [font] and [fgColor], links in [linkColor], with [additionalRules]. */
  @JvmStatic
  fun getCssFontDeclaration(font: Font, fgColor: Color?, linkColor: Color?, additionalRules: String?): String {
    fun css(color: Color) = String.format("#%06x", color.rgb and 0xFFFFFF)
    val body = "body { font-family: '${font.family}'; font-size: ${font.size}pt;" + (fgColor?.let { " color: ${css(it)};" } ?: "") + " }"
    val links = linkColor?.let { " a { color: ${css(it)}; }" } ?: ""
    return body + links + (additionalRules?.let { " $it" } ?: "")
  }
}
