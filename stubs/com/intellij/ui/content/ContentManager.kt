// Stands in for the host IDE platform's tool window contents (not the real thing): a content is a component under a
// name; a content manager holds a tool window's contents and tells its listeners of changes.
package com.intellij.ui.content

import com.intellij.openapi.Disposable
import javax.swing.JComponent

class Content(val component: JComponent, val displayName: String?)

class ContentManagerEvent(val content: Content)

interface ContentManagerListener {
  fun contentAdded(event: ContentManagerEvent) {}
  fun contentRemoved(event: ContentManagerEvent) {}
  fun selectionChanged(event: ContentManagerEvent) {}
}

interface ContentManager : Disposable {
  val component: JComponent
  val contents: List<Content>
  val contentCount: Int get() = contents.size

  fun addContent(content: Content)
  fun removeContent(content: Content)
  fun getSelectedContent(): Content?
  fun setSelectedContent(content: Content)
  fun addContentManagerListener(listener: ContentManagerListener)
}
