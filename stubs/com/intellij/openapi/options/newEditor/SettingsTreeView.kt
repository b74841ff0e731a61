// Stands in for the host IDE platform's settings tree (not the real thing).
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

class SettingsTreeView {
  companion object {
    /** The project a page's settings belong to: the dialog's own; this stand-in keeps no per-page project. */
    @JvmStatic
    fun prepareProject(project: Project?, configurable: Configurable): Project? = project
  }
}
