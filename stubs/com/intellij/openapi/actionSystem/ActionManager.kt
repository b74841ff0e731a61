// Stands in for the host IDE platform's action manager (not the real thing): the actions the plug-in's descriptor
// registers, by id.
package com.intellij.openapi.actionSystem

import com.intellij.ide.plugins.PluginDescriptorLoader
import java.util.concurrent.ConcurrentHashMap

class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  /** The action registered as [id], created on first use. */
  fun getAction(id: String): AnAction? {
    val classLoader = javaClass.classLoader
    val entry = PluginDescriptorLoader.load(classLoader).entries.firstOrNull { it.kind == "actions.action" && it.attributes["id"] == id }
      ?: return null
    return actions.computeIfAbsent(id) { PluginDescriptorLoader.create(entry, classLoader) as AnAction }
  }

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
