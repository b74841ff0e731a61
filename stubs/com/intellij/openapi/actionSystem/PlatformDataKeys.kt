// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.wm.ToolWindow

object PlatformDataKeys {
  @JvmField val EDITOR: DataKey<Editor> = DataKey.create("editor")
  @JvmField val TOOL_WINDOW: DataKey<ToolWindow> = DataKey.create("TOOL_WINDOW")
}
