// Stands in for the host IDE platform's project (not the real thing): a folder of this machine, with user data.
package com.intellij.openapi.project.impl

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import java.nio.file.Path

class ProjectImpl(path: Path) : UserDataHolderBase(), Project {
  val basePath: String = path.toString()
  override val name: String = path.fileName?.toString() ?: basePath
  override var isDisposed: Boolean = false
    private set

  override fun dispose() {
    isDisposed = true
  }
}
