// Stands in for the host IDE platform's console hyperlink (not the real thing).
package com.intellij.execution.filters

import com.intellij.openapi.project.Project

/** What a console link does when followed. */
interface HyperlinkInfo {
  fun navigate(project: Project)
  fun includeInOccurenceNavigation(): Boolean = true
}
