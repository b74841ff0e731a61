// Stands in for the host IDE platform's color scheme (not the real thing).
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes
import java.util.concurrent.ConcurrentHashMap

/** The text styles of a color scheme, by key. */
class EditorColorsScheme {
  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  /** The editor font of the scheme. */
  val fontPreferences = FontPreferences()

  val allColorsMap: Map<TextAttributesKey, TextAttributes> get() = attributes.toMap()

  fun setAttributes(key: TextAttributesKey, value: TextAttributes) {
    attributes[key] = value
  }
}
