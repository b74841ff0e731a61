// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable

object CommonDataKeys {
  @JvmField val PROJECT: DataKey<com.intellij.openapi.project.Project> = DataKey.create("project")
  @JvmField val VIRTUAL_FILE: DataKey<VirtualFile> = DataKey.create("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<VirtualFile>> = DataKey.create("virtualFileArray")
  @JvmField val NAVIGATABLE_ARRAY: DataKey<Array<Navigatable>> = DataKey.create("NavigatableArray")
}
