// Stands in for the host IDE platform's program structure (not the real thing): a file or folder of this machine is
// its element; a file has no structure below it here.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import java.io.File

interface PsiElement {
  val project: Project
  val containingFile: PsiFile?
}

interface PsiFileSystemItem : PsiElement {
  val virtualFile: VirtualFile
}

interface PsiDirectory : PsiFileSystemItem

interface PsiFile : PsiFileSystemItem {
  val containingDirectory: PsiDirectory?
}

private class LocalPsiDirectory(override val project: Project, override val virtualFile: VirtualFile) : PsiDirectory {
  override val containingFile: PsiFile? get() = null
  override fun equals(other: Any?) = other is LocalPsiDirectory && other.virtualFile.path == virtualFile.path
  override fun hashCode() = virtualFile.path.hashCode()
}

private class LocalPsiFile(override val project: Project, override val virtualFile: VirtualFile) : PsiFile {
  override val containingFile: PsiFile get() = this
  override val containingDirectory: PsiDirectory?
    get() = File(virtualFile.path).parentFile?.let { LocalFileSystem.getInstance().findFileByPath(it.path) }?.let { LocalPsiDirectory(project, it) }
  override fun equals(other: Any?) = other is LocalPsiFile && other.virtualFile.path == virtualFile.path
  override fun hashCode() = virtualFile.path.hashCode()
}

object PsiManager {
  /** The element of [file] in [project]: a folder's or a file's. */
  @JvmStatic
  fun findFileSystemItem(project: Project, file: VirtualFile): PsiFileSystemItem =
    if (File(file.path).isDirectory) LocalPsiDirectory(project, file) else LocalPsiFile(project, file)
}
