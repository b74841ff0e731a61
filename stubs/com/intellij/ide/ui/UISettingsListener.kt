// Stands in for the host IDE platform's UI settings change topic (not the real thing).
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

/** Hears of each change of the UI settings on [UISettingsListener.TOPIC]. */
fun interface UISettingsListener {
  fun uiSettingsChanged(uiSettings: UISettings)

  companion object {
    @JvmField val TOPIC: Topic<UISettingsListener> = Topic(UISettingsListener::class.java)
  }
}
