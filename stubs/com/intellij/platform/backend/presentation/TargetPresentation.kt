// Stands in for the host IDE platform (not the real thing).
package com.intellij.platform.backend.presentation

/** How a target is named in lists and popups. */
class TargetPresentation private constructor(val presentableText: String) {
  class Builder(private val presentableText: String) {
    fun presentation(): TargetPresentation = TargetPresentation(presentableText)
  }

  companion object {
    @JvmStatic fun builder(presentableText: String): Builder = Builder(presentableText)
  }
}
