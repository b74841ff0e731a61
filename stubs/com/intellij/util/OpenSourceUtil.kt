// Stands in for the host IDE platform (not the real thing).
package com.intellij.util

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext

object OpenSourceUtil {
  /** Opens an editor at each navigatable of [context] that has a source. */
  @JvmStatic
  fun openSourcesFrom(context: DataContext, requestFocus: Boolean) {
    CommonDataKeys.NAVIGATABLE_ARRAY.getData(context)?.filter { it.canNavigateToSource() }?.forEach { it.navigate(requestFocus) }
  }
}
