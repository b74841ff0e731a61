// Stands in for the host IDE platform's window manager (not the real thing): the IDE's frames are its project frames.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.impl.IdeFrameImpl
import java.awt.Frame
import javax.swing.JFrame

class WindowManagerEx {
  /** An IDE frame on the screen, if any. */
  fun findVisibleFrame(): JFrame? = Frame.getFrames().firstOrNull { it is IdeFrameImpl && it.isShowing } as JFrame?

  companion object {
    private val instance = WindowManagerEx()

    @JvmStatic
    fun getInstanceEx(): WindowManagerEx = instance
  }
}
