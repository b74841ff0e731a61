package com.jetbrains.thinclient.projectView

import com.intellij.util.ui.UIUtil
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.event.EventListenerList
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a pane: the nodes of its model under a root without a node of its own, each under its parent in the model's order. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = ThinClientProjectViewNode(binding.project, null)
  private val listeners = EventListenerList()
  private var children: Map<Int?, List<ThinClientProjectViewNode>> = readNodes()

  private fun readNodes(): Map<Int?, List<ThinClientProjectViewNode>> =
    binding.model.nodes.groupBy({ it.parentId }, { ThinClientProjectViewNode(binding.project, it) })

  private fun childrenOf(parent: Any?): List<ThinClientProjectViewNode> =
    (parent as? ThinClientProjectViewNode)?.let { children[it.id] }.orEmpty()

  override fun getRoot(): Any = root

  override fun getChild(parent: Any?, index: Int): Any = childrenOf(parent)[index]

  override fun getChildCount(parent: Any?): Int = childrenOf(parent).size

  override fun isLeaf(node: Any?): Boolean = childrenOf(node).isEmpty()

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = childrenOf(parent).indexOf(child)

  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}

  override fun addTreeModelListener(listener: TreeModelListener) = listeners.add(TreeModelListener::class.java, listener)

  override fun removeTreeModelListener(listener: TreeModelListener) = listeners.remove(TreeModelListener::class.java, listener)

  /** Reads the nodes anew from the model. */
  fun invalidate() {
    children = readNodes()
    val event = TreeModelEvent(this, TreePath(root))
    listeners.getListeners(TreeModelListener::class.java).forEach { it.treeStructureChanged(event) }
  }

  /** Shows the nodes at [paths] anew: their text, or also their children when the [structure] changed. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      for (listener in listeners.getListeners(TreeModelListener::class.java)) {
        if (structure) listener.treeStructureChanged(event) else listener.treeNodesChanged(event)
      }
    }
  }

  /** Runs [action] on the UI thread: now if this is it, else later. */
  fun runOrInvokeLater(action: () -> Unit) = UIUtil.invokeLaterIfNeeded(action)
}
