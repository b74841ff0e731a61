// Stands in for the host IDE platform's typed client properties (not the real thing): Swing's, under the key.
package com.intellij.ui

import com.intellij.openapi.util.Key
import javax.swing.JComponent

object ClientProperty {
  @JvmStatic fun <T> put(component: JComponent, key: Key<T>, value: T?) = component.putClientProperty(key, value)

  @Suppress("UNCHECKED_CAST")
  @JvmStatic fun <T> get(component: JComponent, key: Key<T>): T? = component.getClientProperty(key) as T?

  @JvmStatic fun remove(component: JComponent, key: Key<*>) = component.putClientProperty(key, null)
}
