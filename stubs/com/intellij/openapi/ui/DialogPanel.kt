// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.ui

import javax.swing.BoxLayout
import javax.swing.JPanel

/** A panel whose bound fields are written back to their properties by [apply]. */
class DialogPanel : JPanel() {
  internal val applyCallbacks = mutableListOf<() -> Unit>()

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun apply() {
    applyCallbacks.forEach { it() }
  }
}
