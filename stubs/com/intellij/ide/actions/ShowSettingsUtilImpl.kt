// Stands in for the host IDE platform's settings dialog (not the real thing): the registered settings pages as groups.
package com.intellij.ide.actions

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project

object ShowSettingsUtilImpl {
  /** The project's settings pages, and the IDE's too when [withIdeSettings]. */
  @JvmStatic
  fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> {
    val points = listOfNotNull(Configurable.PROJECT_CONFIGURABLE, Configurable.APPLICATION_CONFIGURABLE.takeIf { withIdeSettings })
    return points.map { point ->
      object : ConfigurableGroup {
        override fun getDisplayName(): String = point.name
        override fun getConfigurables(): Array<Configurable> = point.getExtensions(project).toTypedArray()
      }
    }.toTypedArray()
  }
}
