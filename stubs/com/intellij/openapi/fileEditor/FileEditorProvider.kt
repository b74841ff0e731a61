// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface FileEditorProvider {
  val editorTypeId: String
  fun createEditor(project: Project, file: VirtualFile): FileEditor
}
