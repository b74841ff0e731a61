// Stands in for the host IDE platform's generated UI protocol model (not the real thing): a tool window as a client
// shows it.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

enum class BeToolWindowState { Hidden, Visible, Active }

enum class BeToolWindowPosition { Left, Right, Bottom, Top }

class BeToolWindowTitle(text: String) {
  val text = Property(text)
}

class BeToolWindow(val title: BeToolWindowTitle, val position: BeToolWindowPosition, val canCloseContents: Boolean, val sideTool: Boolean) {
  val state = OptProperty<BeToolWindowState>()
}
