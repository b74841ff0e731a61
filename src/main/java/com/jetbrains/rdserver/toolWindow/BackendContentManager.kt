/*
 * Holds a tool window's contents as cards of one CardLayout panel, each keyed by its content's
 * hash code, and tracks which one is selected. Adding, removing and selecting update the panel
 * first and then notify the listeners. The first content added becomes selected, and removing the
 * selected one selects the first that remains.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerEvent
import com.intellij.ui.content.ContentManagerListener
import java.awt.CardLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** The contents of a backend tool window: one shown at a time, in the tool window's component. */
internal class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager {
  private val layout = CardLayout()
  override val component: JComponent = JPanel(layout)
  override val contents = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  private var selected: Content? = null

  override fun addContent(content: Content) {
    contents += content
    component.add(content.component, content.hashCode().toString())
    listeners.forEach { it.contentAdded(ContentManagerEvent(content)) }
    if (selected == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content) {
    // Removing a content that is not held does nothing and fires no event.
    if (!contents.remove(content)) return
    component.remove(content.component)
    if (selected == content) selected = null
    listeners.forEach { it.contentRemoved(ContentManagerEvent(content)) }
    // Runs after the listeners hear of the removal; with no contents left, nothing is selected.
    if (selected == null) contents.firstOrNull()?.let(::setSelectedContent)
  }

  override fun getSelectedContent(): Content? = selected

  override fun setSelectedContent(content: Content) {
    selected = content
    layout.show(component, content.hashCode().toString())
    listeners.forEach { it.selectionChanged(ContentManagerEvent(content)) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners += listener
  }

  override fun dispose() {
    // Iterates over a copy because removeContent changes the list; each removal fires its own
    // events.
    contents.toList().forEach(::removeContent)
  }
}
