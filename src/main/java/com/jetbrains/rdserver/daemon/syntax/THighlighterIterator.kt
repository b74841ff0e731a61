package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/** Walks highlighters in order of their ranges: the current one's range, styles and value. */
interface THighlighterIterator<T> {
  val start: Int
  val end: Int
  val textAttributesKeys: Array<TextAttributesKey>?
  val current: T

  fun atEnd(): Boolean

  fun advance()

  /** Frees what the walk holds. */
  fun dispose()
}
