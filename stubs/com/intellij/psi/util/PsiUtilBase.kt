// Stands in for the host IDE platform's editor-to-element helpers (not the real thing).
package com.intellij.psi.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

object PsiUtilBase {
  /** The element of the file the editor shows. */
  @JvmStatic
  fun getPsiFileInEditor(editor: Editor, project: Project): PsiFile? =
    FileDocumentManager.getInstance().getFile(editor.document)?.let { PsiUtilCore.findFileSystemItem(project, it) as? PsiFile }
}
