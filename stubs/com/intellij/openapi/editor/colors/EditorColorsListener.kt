// Stands in for the host IDE platform's color scheme change listener (not the real thing).
package com.intellij.openapi.editor.colors

/** Hears that the global color scheme (and with it the editor font) changed, on [EditorColorsManager.TOPIC]. */
fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}
