// Stands in for the host IDE platform's background-loading tree model (not the real thing): the wrapped model
// is asked on the calling thread, so a path is there as soon as it is looked for.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

class AsyncTreeModel(private val model: TreeModel, @Suppress("UNUSED_PARAMETER") showLoadingNode: Boolean, @Suppress("UNUSED_PARAMETER") parent: Disposable) : TreeModel by model {
  /** The path [visitor] stops at, or null; [allowLoading] does not matter, all is loaded. */
  fun accept(visitor: TreeVisitor, @Suppress("UNUSED_PARAMETER") allowLoading: Boolean): Promise<TreePath?> =
    Promises.resolvedPromise(walk(model, visitor))
}
