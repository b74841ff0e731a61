// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options.newEditor

interface ConfigurableMarkerProvider {
  fun getMarkerText(): String?
  fun setMarkerText(text: String?)
}
