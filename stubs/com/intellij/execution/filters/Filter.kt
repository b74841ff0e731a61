// Stands in for the host IDE platform's console output filter (not the real thing).
package com.intellij.execution.filters

import com.intellij.openapi.editor.markup.TextAttributes

/** Finds links and highlighted ranges in one line of console output. */
fun interface Filter {
  /** [entireLength] is the document offset at which [line] ends. */
  fun applyFilter(line: String, entireLength: Int): Result?

  class Result(val resultItems: List<ResultItem>)

  open class ResultItem @JvmOverloads constructor(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )
}
