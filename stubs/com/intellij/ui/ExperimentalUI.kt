// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui

/** Whether the IDE shows its new UI: stored in the ide.experimental.ui property. */
object ExperimentalUI {
  @JvmStatic
  fun isNewUI(): Boolean = NewUiValue.override ?: System.getProperty("ide.experimental.ui", "true").toBoolean()

  @JvmStatic
  fun setNewUI(value: Boolean) {
    System.setProperty("ide.experimental.ui", value.toString())
  }
}

/** The new UI value as the IDE reads it at startup. */
object NewUiValue {
  internal var override: Boolean? = null

  /** Uses [value] for this session only, without storing it. */
  @JvmStatic
  fun overrideNewUiForOneRemDevSession(value: Boolean) {
    override = value
  }
}
