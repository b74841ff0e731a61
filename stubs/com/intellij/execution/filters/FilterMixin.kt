// Stands in for the host IDE platform's slow console filter (not the real thing).
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document

/** A filter that also runs over the whole output in the background. */
interface FilterMixin {
  fun shouldRunHeavy(): Boolean
  fun applyHeavyFilter(copiedFragment: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit)
}
