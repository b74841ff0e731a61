// Stands in for the host IDE platform's action button states (not the real thing).
package com.intellij.openapi.actionSystem

/** A component that looks like an action button: normal, hovered (popped), pressed (pushed) or selected. */
interface ActionButtonComponent {
  fun getPopState(): Int

  companion object {
    const val NORMAL: Int = 0
    const val POPPED: Int = 1
    const val PUSHED: Int = -1
    const val SELECTED: Int = 2
  }
}
