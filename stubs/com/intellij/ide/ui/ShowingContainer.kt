// Stands in for the host IDE platform's container of components shown on a client (not the real thing): a panel per
// project that holds them while they are in no window of the host.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JPanel

class ShowingContainer private constructor() {
  val panel = JPanel()

  fun add(component: Component) {
    panel.add(component)
  }

  fun remove(component: Component) {
    panel.remove(component)
  }

  companion object {
    private val noProject = ShowingContainer()
    private val containers = ConcurrentHashMap<Project, ShowingContainer>()

    @JvmStatic
    fun getInstance(project: Project?): ShowingContainer = project?.let { containers.computeIfAbsent(it) { ShowingContainer() } } ?: noProject
  }
}
