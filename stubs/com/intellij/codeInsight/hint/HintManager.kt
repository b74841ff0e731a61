// Stands in for the host IDE platform's editor hints (not the real thing): the hint components shown, hidden at once.
package com.intellij.codeInsight.hint

import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

class HintManager {
  private val hints = CopyOnWriteArrayList<JComponent>()

  fun showHint(hint: JComponent) {
    hints += hint
  }

  fun hideAllHints() {
    hints.forEach { it.parent?.remove(it) }
    hints.clear()
  }

  companion object {
    private val instance = HintManager()
    @JvmStatic fun getInstance(): HintManager = instance
  }
}
