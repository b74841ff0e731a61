// Stands in for the host IDE platform's settings dialog (not the real thing): a dialog wrapper around the settings
// pages; on a machine without a display no window opens.
package com.intellij.openapi.options

import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper

open class ShowSettingsUtil {
  /** Shows the pages of [groups], the first one selected; OK applies each page that was modified. */
  fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    SettingsDialog(project, groups.flatMap { it.getConfigurables().asList() }).show()
  }

  /** Shows [configurable] alone; OK applies it. Whether OK closed the dialog. */
  fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    val dialog = SettingsDialog(project, listOf(configurable))
    dialog.show()
    return dialog.exitCode == DialogWrapper.OK_EXIT_CODE
  }

  private class SettingsDialog(project: Project?, private val pages: List<Configurable>) : DialogWrapper(project) {
    init {
      title = "Settings"
    }

    override fun createCenterPanel() = SettingsEditor().apply { select(pages.firstOrNull()) }

    override fun doOKAction() {
      pages.filter { it.isModified }.forEach { it.apply() }
      super.doOKAction()
    }
  }

  companion object {
    private val instance = ShowSettingsUtil()

    @JvmStatic
    fun getInstance(): ShowSettingsUtil = instance
  }
}
