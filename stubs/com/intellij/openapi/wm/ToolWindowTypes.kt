// Stands in for the host IDE platform's tool window kinds (not the real thing): its side, its kind of frame, how its
// contents are shown, and the factory a plug-in registers for one.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project

enum class ToolWindowAnchor { TOP, LEFT, BOTTOM, RIGHT }

enum class ToolWindowType { DOCKED, FLOATING, SLIDING, WINDOWED }

enum class ToolWindowContentUiType { TABBED, COMBO }

interface ToolWindowFactory {
  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)
  fun shouldBeAvailable(project: Project): Boolean = true
  fun init(toolWindow: ToolWindow) {}
  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}
}
