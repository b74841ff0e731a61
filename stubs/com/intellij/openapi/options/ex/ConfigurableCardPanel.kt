// Stands in for the host IDE platform's settings card panel (not the real thing).
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent

class ConfigurableCardPanel {
  companion object {
    /** Creates the page's component and fills it with the stored values. */
    @JvmStatic
    fun createConfigurableComponent(configurable: Configurable): JComponent? =
      configurable.createComponent()?.also { configurable.reset() }
  }
}
