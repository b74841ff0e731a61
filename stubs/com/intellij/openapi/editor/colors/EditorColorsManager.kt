// Stands in for the host IDE platform's color scheme manager (not the real thing).
package com.intellij.openapi.editor.colors

class EditorColorsManager private constructor() {
  /** The scheme the IDE's editors use. */
  val globalScheme = EditorColorsScheme()

  companion object {
    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}
