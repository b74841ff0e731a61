// Stands in for the host IDE platform's toolbar customization (not the real thing).
package com.intellij.ide.ui.customization

import com.intellij.openapi.util.Key

object CustomizationUtil {
  /** Set on a component that offers no customization popup. */
  @JvmField val DISABLE_CUSTOMIZE_POPUP_KEY: Key<Boolean> = Key.create("DISABLE_CUSTOMIZE_POPUP_KEY")
}
