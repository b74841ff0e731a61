// Stands in for the host IDE platform's screen-reader announcer (not the real thing): no screen reader is attached here.
package com.intellij.util.ui.accessibility

import java.awt.Component

object AccessibleAnnouncerUtil {
  @JvmStatic fun isAnnouncingAvailable(): Boolean = false
  @JvmStatic fun announce(component: Component?, text: String?, interruptCurrentOutput: Boolean) {}
}
