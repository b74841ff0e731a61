// Stands in for the host IDE platform's content watcher (not the real thing): a tool window is available while it
// has contents.
package com.intellij.ide.impl

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerEvent
import com.intellij.ui.content.ContentManagerListener

object ContentManagerWatcher {
  @JvmStatic
  fun watchContentManager(toolWindow: ToolWindow, contentManager: ContentManager) {
    contentManager.addContentManagerListener(object : ContentManagerListener {
      override fun contentAdded(event: ContentManagerEvent) = toolWindow.setAvailable(true)
      override fun contentRemoved(event: ContentManagerEvent) = toolWindow.setAvailable(contentManager.contentCount > 0)
    })
  }
}
