// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options

import com.intellij.openapi.util.NlsContexts
import java.awt.Component
import javax.swing.JComponent

/** A page of the settings dialog. */
interface Configurable {
  fun getDisplayName(): @NlsContexts.ConfigurableName String
  fun createComponent(): JComponent?
  fun isModified(): Boolean
  fun apply()
  fun reset() {}
  fun disposeUIResources() {}

  /** A page that puts a component above the settings editor. */
  interface TopComponentProvider {
    fun isAvailable(): Boolean = true
    fun getCenterComponent(controller: TopComponentController): Component
  }

  /** What a top component may change in the editor around it. */
  interface TopComponentController {
    fun setLeftComponent(component: Component?)
    fun showProgress(start: Boolean)
    fun showProject(hasProject: Boolean)
  }

  interface VariableProjectAppLevel {
    fun isProjectLevel(): Boolean
  }

  interface NoScroll
  interface NoMargin
}
