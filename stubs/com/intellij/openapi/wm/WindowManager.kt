// Stands in for the host IDE platform's window manager (not the real thing): one frame per project, whose
// balloons are kept in a panel.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.ui.BalloonImpl
import java.util.concurrent.ConcurrentHashMap
import javax.swing.BoxLayout
import javax.swing.JPanel

class BalloonLayout {
  val panel = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }

  fun add(balloon: Balloon) {
    panel.add((balloon as BalloonImpl).component)
  }
}

class IdeFrame(val project: Project) {
  val balloonLayout: BalloonLayout? = BalloonLayout()
}

class WindowManager {
  private val frames = ConcurrentHashMap<Project, IdeFrame>()

  fun getIdeFrame(project: Project?): IdeFrame? = project?.let { frames.computeIfAbsent(it, ::IdeFrame) }

  /** The component that has the focus now (in any project's frame). */
  fun getFocusedComponent(project: Project?): java.awt.Component? = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  companion object {
    private val instance = WindowManager()
    @JvmStatic fun getInstance(): WindowManager = instance
  }
}
