// Stands in for the host IDE platform's action toolbar (not the real thing).
package com.intellij.openapi.actionSystem

import java.awt.Component
import java.awt.Dimension

interface ActionToolbar {
  /** Updates the toolbar's actions now rather than on the next timer tick. */
  fun updateActionsImmediately()

  companion object {
    val DEFAULT_MINIMUM_BUTTON_SIZE: Dimension = Dimension(22, 22)

    /** The toolbar that holds [component], if any. */
    @JvmStatic
    fun findToolbarBy(component: Component): ActionToolbar? =
      generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}
