/*
 * Steers a walk of a project view pane's tree toward one node id. The constructor collects the ids
 * of all the node's ancestors from the model's flat node list, and `visit` descends only through
 * those, skipping every other subtree.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node [id] of [model] in the pane's tree, going down only through the node's ancestors. */
class ThinClientTreeVisitor(model: ProjectViewPaneModel, private val id: Int) : TreeVisitor {
  /**
   * Follows parent ids upward: if the target's parent is 5 and 5's parent is 1 with none above,
   * the set is {5, 1}.
   */
  private val ancestors: Set<Int> =
    generateSequence(model.nodes.firstOrNull { it.id == id }?.parentId) { parentId -> model.nodes.firstOrNull { it.id == parentId }?.parentId }.toSet()

  override fun visit(path: TreePath): TreeVisitor.Action {
    // The root has a null id, so the walk enters it.
    val nodeId = (path.lastPathComponent as? ThinClientProjectViewNode)?.id ?: return TreeVisitor.Action.CONTINUE
    return when (nodeId) {
      id -> TreeVisitor.Action.INTERRUPT
      in ancestors -> TreeVisitor.Action.CONTINUE
      else -> TreeVisitor.Action.SKIP_CHILDREN
    }
  }
}
