// Stands in for the host IDE platform's project manager (not the real thing): no project is opened here.
package com.intellij.openapi.project

class ProjectManager {
  /** The projects open now. */
  val openProjects: Array<Project> get() = emptyArray()

  companion object {
    private val instance = ProjectManager()

    @JvmStatic
    fun getInstance(): ProjectManager = instance

    @JvmStatic
    fun getInstanceIfCreated(): ProjectManager? = instance
  }
}
