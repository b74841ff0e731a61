// Stands in for the host IDE platform's project opening (not the real thing): a project is the folder it names.
package com.intellij.openapi.project.ex

import com.intellij.openapi.project.impl.ProjectImpl
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

class ProjectManagerEx {
  /** The projects opened through [loadAndOpenProject]. */
  val openProjects = CopyOnWriteArrayList<ProjectImpl>()

  /** Opens the project in the folder [path]; fails when there is no such folder. */
  fun loadAndOpenProject(path: Path): ProjectImpl {
    require(Files.isDirectory(path)) { "No project folder $path" }
    return ProjectImpl(path.toAbsolutePath()).also { openProjects += it }
  }

  companion object {
    private val instance = ProjectManagerEx()

    @JvmStatic
    fun getInstanceEx(): ProjectManagerEx = instance
  }
}
