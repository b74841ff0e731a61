// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor.event

fun interface CaretListener {
  fun caretPositionChanged(event: CaretEvent)
}
