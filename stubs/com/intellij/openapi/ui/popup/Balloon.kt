// Stands in for the host IDE platform's balloon (not the real thing): a Swing text pane with the notification.
package com.intellij.openapi.ui.popup

import javax.swing.JComponent

class Balloon(val component: JComponent) {
  fun hide() {
    component.parent?.remove(component)
  }
}
