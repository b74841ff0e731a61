// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui

import java.awt.Component
import javax.swing.BorderFactory
import javax.swing.JScrollPane

object ScrollPaneFactory {
  @JvmStatic
  @JvmOverloads
  fun createScrollPane(view: Component, withoutBorder: Boolean = false): JScrollPane =
    JScrollPane(view).apply { if (withoutBorder) border = BorderFactory.createEmptyBorder() }
}
