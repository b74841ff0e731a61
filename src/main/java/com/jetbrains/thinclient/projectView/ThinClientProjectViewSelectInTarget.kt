/*
 * Lets the select-in action reveal a file in a client project view pane. It finds the node in the
 * pane model whose path equals the file's path and asks the pane to select that node's id.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInContext
import com.intellij.ide.SelectInTarget
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.tree.TreePath

/** Selects a file in the pane: the node that shows it. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  /**
   * True only if some node's path matches the file's path exactly, found by scanning every node.
   */
  override fun canSelect(context: SelectInContext): Boolean =
    pane.binding.model.nodes.any { it.path == context.virtualFile.path }

  override fun selectIn(context: SelectInContext, requestFocus: Boolean) {
    selectIn(context.project, context.virtualFile, requestFocus)
  }

  fun selectIn(@Suppress("UNUSED_PARAMETER") project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> {
    // If several nodes share the path, the first one in model order is selected; with no match,
    // the promise is rejected.
    val node = pane.binding.model.nodes.firstOrNull { it.path == file.path } ?: return Promises.rejectedPromise("No node shows ${file.path}")
    return pane.select(node.id, requestFocus)
  }
}
