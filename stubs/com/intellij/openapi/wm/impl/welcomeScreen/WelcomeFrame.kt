// Stands in for the host IDE platform's welcome screen (not the real thing): a frame shown when no project is open.
package com.intellij.openapi.wm.impl.welcomeScreen

import com.intellij.openapi.project.ex.ProjectManagerEx
import java.awt.GraphicsEnvironment
import javax.swing.JFrame

object WelcomeFrame {
  /** Shows the welcome frame when no project is open (not without a display). */
  @JvmStatic
  fun showIfNoProjectOpened() {
    if (ProjectManagerEx.getInstanceEx().openProjects.isNotEmpty() || GraphicsEnvironment.isHeadless()) return
    JFrame("Welcome").apply { setSize(640, 480); isVisible = true }
  }
}
