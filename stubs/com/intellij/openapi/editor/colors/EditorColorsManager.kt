// Stands in for the host IDE platform's color scheme manager (not the real thing).
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic

class EditorColorsManager private constructor() {
  /** The scheme the IDE's editors use. */
  val globalScheme = EditorColorsScheme()

  companion object {
    /** Where the global scheme's changes are told. */
    @JvmField val TOPIC: Topic<EditorColorsListener> = Topic(EditorColorsListener::class.java)

    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}
