// Stands in for the host IDE platform's plug-in load listener (not the real thing).
package com.intellij.ide.plugins

import com.intellij.util.messages.Topic

/** Told when a plug-in is loaded or unloaded without a restart. */
interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}
  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField
    val TOPIC = Topic(DynamicPluginListener::class.java)
  }
}
