// Stands in for the frontend platform's project view drag source (not the real thing).
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane

/** Drags from the tree of a pane. */
abstract class DnDClientSource(@Suppress("UNUSED_PARAMETER") pane: AbstractProjectViewPane) : DnDSource {
  /** The text shown with the dragged object. */
  open fun getName(bean: DnDDragStartBean): String? = null
}
