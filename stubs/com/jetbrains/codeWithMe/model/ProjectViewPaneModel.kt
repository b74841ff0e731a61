// Stand-in for the host IDE platform's generated session protocol model (not the real thing): a project view pane
// the backend shows on the client, its nodes and the drops sent back.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList

/** A node of the pane's tree; [parentId] is null for the nodes at the top, [path] the file it shows if any. */
data class ProjectViewNodeDescriptor(val id: Int, val parentId: Int?, val name: String, val path: String?, val dndTargetType: RdDndTargetType?)

class ProjectViewPaneModel(
  val id: String,
  val name: String,
  val weight: Int,
  val icon: IconModel?,
  /** The id of the action group of the context menu. */
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  /** The nodes in their order. */
  val nodes = ViewableList<ProjectViewNodeDescriptor>()

  /** Drops on the pane, run on the backend. */
  val dndAction = Signal<AbstractRdProjectViewDndAction>()
}
