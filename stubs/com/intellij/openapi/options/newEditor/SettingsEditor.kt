// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import java.awt.BorderLayout
import javax.swing.JPanel

/** The settings dialog's editor: shows the page selected. */
open class SettingsEditor : JPanel(BorderLayout()) {
  var selected: Configurable? = null
    private set

  fun select(configurable: Configurable?) {
    selected = configurable
    removeAll()
    configurable?.createComponent()?.let { add(it, BorderLayout.CENTER) }
    revalidate()
  }
}
