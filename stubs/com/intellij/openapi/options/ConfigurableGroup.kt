// Stands in for the host IDE platform's settings group (not the real thing).
package com.intellij.openapi.options

/** A named group of settings pages. */
interface ConfigurableGroup {
  fun getDisplayName(): String
  fun getConfigurables(): Array<Configurable>
}
