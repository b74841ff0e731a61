// Stands in for the host IDE platform (not the real thing).
package com.intellij.util.ui.components

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

open class BorderLayoutPanel : JPanel(BorderLayout()) {
  fun addToTop(component: JComponent): BorderLayoutPanel = apply { add(component, BorderLayout.NORTH) }
}
