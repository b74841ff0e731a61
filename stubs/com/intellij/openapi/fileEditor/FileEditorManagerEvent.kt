// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile

class FileEditorManagerEvent(val manager: FileEditorManager, val oldEditor: FileEditor?, val newEditor: FileEditor?) {
  val newFile: VirtualFile? get() = newEditor?.file
  val oldFile: VirtualFile? get() = oldEditor?.file
}
