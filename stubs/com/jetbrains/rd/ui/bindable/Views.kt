// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** Builds the Swing view of a backend control for as long as [lifetime] lives. */
fun BeControl.getView(lifetime: Lifetime): JComponent = factory()

/** Whether this component is showing on the screen, followed through its hierarchy events. */
fun java.awt.Component.showingProperty(): com.jetbrains.rd.util.reactive.IPropertyView<Boolean> {
  val showing = com.jetbrains.rd.util.reactive.Property(isShowing)
  addHierarchyListener { showing.set(isShowing) }
  return showing
}
