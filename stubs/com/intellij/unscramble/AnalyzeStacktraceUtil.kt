// Stands in for the host IDE platform's stack trace analysis (not the real thing).
package com.intellij.unscramble

import com.intellij.execution.filters.Filter
import com.intellij.openapi.extensions.ExtensionPointName

object AnalyzeStacktraceUtil {
  /** Filters that find links in a pasted stack trace. */
  @JvmField
  val EP_NAME: ExtensionPointName<Filter> = ExtensionPointName.create("com.intellij.analyzeStacktraceFilter")
}
