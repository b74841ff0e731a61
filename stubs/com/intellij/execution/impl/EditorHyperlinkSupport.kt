// Stands in for the host IDE platform's console link support (not the real thing).
package com.intellij.execution.impl

import com.intellij.openapi.editor.Document

class EditorHyperlinkSupport {
  companion object {
    /** The text of [lineNumber] in [document], with its line end when [includeEol]. */
    @JvmStatic
    fun getLineText(document: Document, lineNumber: Int, includeEol: Boolean): String {
      var end = document.getLineEndOffset(lineNumber)
      if (includeEol && end < document.textLength) end++
      return document.text.substring(document.getLineStartOffset(lineNumber), end)
    }
  }
}
