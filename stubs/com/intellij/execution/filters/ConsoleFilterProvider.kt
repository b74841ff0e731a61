// Stands in for the host IDE platform's console filter extension (not the real thing).
package com.intellij.execution.filters

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

/** Gives the filters every console of a project runs. */
interface ConsoleFilterProvider {
  fun getDefaultFilters(project: Project): Array<Filter>

  companion object {
    @JvmField
    val FILTER_PROVIDERS: ExtensionPointName<ConsoleFilterProvider> = ExtensionPointName.create("com.intellij.consoleFilterProvider")
  }
}
