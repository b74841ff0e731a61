// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

/** How an action shows: its text and whether it is enabled and visible. */
class Presentation {
  var text: String? = null
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  var isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
    set(value) {
      isEnabled = value
      isVisible = value
    }
}
