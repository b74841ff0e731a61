// Stands in for the host IDE platform's plugins page (not the real thing): it lists the plug-ins by name.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable
import javax.swing.JComponent
import javax.swing.JList

class PluginManagerConfigurable : Configurable {
  override fun getDisplayName(): String = "Plugins"

  override fun createComponent(): JComponent =
    JList(arrayOf(PluginDescriptorLoader.load(javaClass.classLoader).id))

  override fun isModified(): Boolean = false

  override fun apply() {}
}
