// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui.tree

import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** Looks for a path in a tree: says for each path visited whether the walk goes on, skips its children or stops there. */
fun interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { CONTINUE, SKIP_CHILDREN, INTERRUPT }
}

/** Walks [model] depth first from its root with [visitor]; the path the visitor stops at, or null. */
internal fun walk(model: TreeModel, visitor: TreeVisitor): TreePath? {
  fun visit(path: TreePath): TreePath? = when (visitor.visit(path)) {
    TreeVisitor.Action.INTERRUPT -> path
    TreeVisitor.Action.SKIP_CHILDREN -> null
    TreeVisitor.Action.CONTINUE -> {
      val node = path.lastPathComponent
      (0 until model.getChildCount(node)).firstNotNullOfOrNull { visit(path.pathByAddingChild(model.getChild(node, it))) }
    }
  }
  val root = model.root ?: return null
  return visit(TreePath(root))
}
