// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui.components

import java.awt.event.ActionListener
import javax.swing.JButton

/** A button drawn as a link. */
open class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    isBorderPainted = false
    isContentAreaFilled = false
    addActionListener(listener)
  }
}
