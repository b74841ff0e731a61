// Stands in for the host IDE platform's UI model builders (not the real thing).
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.BorderLayout
import javax.swing.JPanel
import javax.swing.JToggleButton

/** This control under a [title] toggle that shows and hides it. */
fun BeControl.inCollapsiblePanel(title: String, expanded: Boolean): BeCollapsiblePanel {
  val content = factory()
  val toggle = JToggleButton(title, expanded)
  val panel = JPanel(BorderLayout()).apply {
    add(toggle, BorderLayout.NORTH)
    add(content, BorderLayout.CENTER)
  }
  return BeCollapsiblePanel(panel, expanded).also { collapsible ->
    toggle.addActionListener { collapsible.isExpanded.set(toggle.isSelected) }
    collapsible.isExpanded.advise(Lifetime.Eternal) { content.isVisible = it }
  }
}

fun BeControl.setVisibility(visible: Boolean) {
  factory().isVisible = visible
}
