// Stands in for the host IDE platform's progress manager (not the real thing): no background task with a progress runs here.
package com.intellij.openapi.progress.impl

import com.intellij.openapi.progress.ProgressIndicator

class CoreProgressManager {
  companion object {
    /** The progress indicators of the tasks running now. */
    @JvmStatic
    fun getCurrentIndicators(): List<ProgressIndicator> = emptyList()
  }
}
