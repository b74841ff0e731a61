// Stands in for the host IDE platform's balloon (not the real thing): a Swing text pane with the notification.
package com.intellij.openapi.ui.popup

import javax.swing.JComponent

class Balloon(val component: JComponent) {
  var isHidden: Boolean = false
    private set

  fun hide() {
    isHidden = true
    component.parent?.remove(component)
  }
}
