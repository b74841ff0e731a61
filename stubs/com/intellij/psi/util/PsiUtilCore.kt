// Stands in for the host IDE platform's program structure helpers (not the real thing).
package com.intellij.psi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiManager

object PsiUtilCore {
  @JvmStatic
  fun findFileSystemItem(project: Project?, file: VirtualFile?): PsiFileSystemItem? =
    if (project == null || file == null) null else PsiManager.findFileSystemItem(project, file)
}
