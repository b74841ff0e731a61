// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor

interface Document {
  val text: String
  val textLength: Int get() = text.length
  val lineCount: Int
  fun getLineStartOffset(line: Int): Int
  fun getLineEndOffset(line: Int): Int
  fun setText(text: CharSequence)
  fun setReadOnly(isReadOnly: Boolean)
}
