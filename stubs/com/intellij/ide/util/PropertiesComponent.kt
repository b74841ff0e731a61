// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide.util

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** Plain string values stored per project; a value equal to its default is removed. */
class PropertiesComponent private constructor() {
  companion object {
    private val components = ConcurrentHashMap<Project, PropertiesComponent>()

    @JvmStatic
    fun getInstance(project: Project): PropertiesComponent = components.computeIfAbsent(project) { PropertiesComponent() }
  }

  private val values = ConcurrentHashMap<String, String>()

  fun setValue(name: String, value: Boolean, defaultValue: Boolean) {
    if (value == defaultValue) values.remove(name) else values[name] = value.toString()
  }
}
