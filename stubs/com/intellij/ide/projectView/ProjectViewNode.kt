// Stands in for the host IDE platform's project view node (not the real thing): a node of an element has its file,
// which navigating to the node opens.
package com.intellij.ide.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiFileSystemItem

abstract class ProjectViewNode<T>(project: Project?, value: T) : AbstractTreeNode<T>(project, value), Navigatable {
  open val virtualFile: VirtualFile? get() = (value as? PsiFileSystemItem)?.virtualFile

  override fun navigate(requestFocus: Boolean) {
    val file = virtualFile ?: return
    FileEditorManager.getInstance(project ?: return).openFile(file, requestFocus)
  }

  override fun canNavigateToSource(): Boolean = virtualFile != null
}
