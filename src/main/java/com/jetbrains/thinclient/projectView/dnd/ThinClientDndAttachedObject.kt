package com.jetbrains.thinclient.projectView.dnd

import java.awt.datatransfer.Transferable

/** What a drag to or from a project view pane of the client carries. */
sealed class ThinClientDndAttachedObject {
  /** Nodes of the pane: the first one's name and the ids of all. */
  data class ProjectViewItems(val name: String, val ids: List<Int>) : ThinClientDndAttachedObject()

  /** Files dragged from the client's machine. */
  class LocalFiles(val filesTransferable: Transferable) : ThinClientDndAttachedObject()
}
