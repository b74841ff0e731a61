// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.wm.ToolWindow

/**
 * Keys here are fresh objects; the platform's DataKey.create gives one shared key per name.
 */
object PlatformDataKeys {
  @JvmField val EDITOR: DataKey<Editor> = DataKey.create("editor")
  @JvmField val TOOL_WINDOW: DataKey<ToolWindow> = DataKey.create("TOOL_WINDOW")
  @JvmField val COPY_PROVIDER: DataKey<CopyProvider> = DataKey.create("copyProvider")
  @JvmField val CUT_PROVIDER: DataKey<CutProvider> = DataKey.create("cutProvider")
  @JvmField val PASTE_PROVIDER: DataKey<PasteProvider> = DataKey.create("pasteProvider")
  @JvmField val VIRTUAL_FILE_ARRAY = CommonDataKeys.VIRTUAL_FILE_ARRAY
  @JvmField val DELETE_ELEMENT_PROVIDER: DataKey<DeleteProvider> = DataKey.create("deleteElementProvider")
  @JvmField val STATUS_BAR: DataKey<com.intellij.openapi.wm.StatusBar> = DataKey.create("STATUS_BAR")
}
