// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui

import javax.swing.JTree

class TreeUIHelper {
  /** The host adds a search field to the tree; Swing's tree already selects the next row starting with the typed keys. */
  fun installTreeSpeedSearch(@Suppress("UNUSED_PARAMETER") tree: JTree) {}

  companion object {
    private val instance = TreeUIHelper()

    @JvmStatic fun getInstance(): TreeUIHelper = instance
  }
}
