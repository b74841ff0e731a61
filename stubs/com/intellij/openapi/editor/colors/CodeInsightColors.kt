// Stands in for the host IDE platform's standard text style keys (not the real thing).
package com.intellij.openapi.editor.colors

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES = TextAttributesKey("HYPERLINK_ATTRIBUTES")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES = TextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}
