// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

/** Document text held in memory; lines end at '\n' (a '\r' is kept as text unless [acceptSlashR] is false). */
class DocumentImpl @JvmOverloads constructor(text: CharSequence, private val acceptSlashR: Boolean = false) : Document {
  private var content: String = normalize(text)
  private var readOnly = false
  private var lineStarts = computeLineStarts()

  override val text: String get() = content
  override val lineCount: Int get() = lineStarts.size
  override fun getLineStartOffset(line: Int): Int = lineStarts[line]
  override fun getLineEndOffset(line: Int): Int = if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else content.length

  override fun setText(text: CharSequence) {
    check(!readOnly) { "Document is read-only" }
    content = normalize(text)
    lineStarts = computeLineStarts()
  }

  override fun setReadOnly(isReadOnly: Boolean) {
    readOnly = isReadOnly
  }

  private fun normalize(text: CharSequence): String {
    val s = text.toString()
    require(acceptSlashR || '\r' !in s) { "Wrong line separators in document text" }
    return s
  }

  private fun computeLineStarts(): IntArray =
    (listOf(0) + content.indices.filter { content[it] == '\n' }.map { it + 1 }).toIntArray()
}
