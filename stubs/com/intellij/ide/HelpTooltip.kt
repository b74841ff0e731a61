// Stands in for the host IDE platform's rich help tooltip (not the real thing): its description shows as the Swing tooltip.
package com.intellij.ide

import java.awt.Component
import javax.swing.JComponent

class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String?): HelpTooltip = apply { this.description = description }

  /** Shows the description as [component]'s tooltip until [dispose]. */
  fun installOn(component: JComponent) {
    component.putClientProperty(HelpTooltip::class.java, this)
    component.toolTipText = description
  }

  companion object {
    @JvmStatic
    fun dispose(component: Component) {
      if (component is JComponent && component.getClientProperty(HelpTooltip::class.java) != null) {
        component.putClientProperty(HelpTooltip::class.java, null)
        component.toolTipText = null
      }
    }

    /** Hides a shown tooltip: Swing's tooltip manager already hides it on the click that calls this. */
    @JvmStatic
    fun hide(component: Component) {}
  }
}
