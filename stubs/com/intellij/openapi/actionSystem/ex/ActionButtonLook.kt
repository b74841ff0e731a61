// Stands in for the host IDE platform's action button look (not the real thing): a plain Swing background.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Graphics
import javax.swing.JComponent

abstract class ActionButtonLook {
  /** Fills the component's background while it is hovered, pressed or selected. */
  open fun paintBackground(g: Graphics, component: JComponent) {
    if (component is ActionButtonComponent && component.getPopState() != ActionButtonComponent.NORMAL) {
      g.color = component.background
      g.fillRect(0, 0, component.width, component.height)
    }
  }

  /** Takes the colours of a new look and feel; the stand-in reads them when painting. */
  open fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK: ActionButtonLook = object : ActionButtonLook() {}
  }
}
