// Stands in for the host IDE platform's open settings dialog (not the real thing).
package com.intellij.openapi.options.ex

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup

/** The settings dialog as its pages see it: they may look pages up and open one. */
abstract class Settings(val groups: List<ConfigurableGroup>) {
  fun select(configurable: Configurable?) {
    if (configurable != null) selectImpl(configurable)
  }

  protected abstract fun selectImpl(configurable: Configurable)

  companion object {
    @JvmField
    val KEY: DataKey<Settings> = DataKey.create("SettingsEditor")
  }
}

