// Stands in for the host IDE platform's project manager (not the real thing): no project is opened here.
package com.intellij.openapi.project

class ProjectManager {
  /** The projects open now. */
  val openProjects: Array<Project> get() = emptyArray()

  /** The project whose settings new projects start with. */
  val defaultProject: Project get() = DEFAULT_PROJECT

  companion object {
    private val instance = ProjectManager()
    private val DEFAULT_PROJECT = object : Project {
      override val name = "Default"
      override val isDisposed = false
      override fun dispose() {}
    }

    @JvmStatic
    fun getInstance(): ProjectManager = instance

    @JvmStatic
    fun getInstanceIfCreated(): ProjectManager? = instance
  }
}
