// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui

import java.awt.Component

object ComponentUtil {
  /** The nearest parent of [component] (or itself) of type [type]. */
  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? {
    var c = component
    while (c != null) {
      if (type.isInstance(c)) return type.cast(c)
      c = c.parent
    }
    return null
  }

  /** The window that holds [component], or the component when it is a window. */
  @JvmStatic
  fun getWindow(component: Component?): java.awt.Window? = component as? java.awt.Window ?: component?.let(javax.swing.SwingUtilities::getWindowAncestor)
}
