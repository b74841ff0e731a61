// Stands in for the host IDE platform's tool window manager (not the real thing): a project service (the plug-in's
// registered implementation, else the host's own); the host's tool windows by id.
package com.intellij.openapi.wm

import com.intellij.openapi.components.projectService
import com.intellij.openapi.project.Project

abstract class ToolWindowManager {
  abstract val toolWindowIds: Array<String>

  abstract fun getToolWindow(id: String?): ToolWindow?

  companion object {
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = projectService(project, ToolWindowManager::class.java)
  }
}
