// Stands in for the host IDE platform's tree helpers (not the real thing).
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.walk
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** The host adds its key bindings to the tree; Swing's tree already moves, expands and collapses by keys. */
  @JvmStatic fun installActions(@Suppress("UNUSED_PARAMETER") tree: JTree) {}

  /** Expands the tree down to the path [visitor] stops at; fails when it finds none. */
  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val path = walk(tree.model, visitor) ?: return Promises.rejectedPromise("no such path")
    tree.makeVisible(path)
    return Promises.resolvedPromise(path)
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
