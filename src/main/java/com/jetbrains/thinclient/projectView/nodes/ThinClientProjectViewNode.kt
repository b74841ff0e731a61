package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.ProjectViewNodeDescriptor

/** A node of a pane's tree as the backend describes it; the root of the tree has no [descriptor]. */
class ThinClientProjectViewNode(project: Project, val descriptor: ProjectViewNodeDescriptor?) :
  AbstractTreeNode<ProjectViewNodeDescriptor?>(project, descriptor) {
  val id: Int? = descriptor?.id

  val name: String = descriptor?.name ?: ""

  /** The file the node shows, if any. */
  val virtualFile: VirtualFile?
    get() = descriptor?.path?.let { LocalFileSystem.getInstance().findFileByPath(it) }

  override fun toString(): String = name
}
