// Stands in for the host IDE platform's action manager (not the real thing): the actions registered by id, and those
// the plug-in's descriptor registers.
package com.intellij.openapi.actionSystem

import com.intellij.ide.plugins.PluginDescriptorLoader
import java.util.concurrent.ConcurrentHashMap

class ActionManager private constructor() {
  private val actions = ConcurrentHashMap<String, AnAction>()

  fun registerAction(id: String, action: AnAction) {
    actions[id] = action
  }

  fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  // The actions the plug-in's descriptor registers, read once.
  private val descriptorActions by lazy {
    PluginDescriptorLoader.load(javaClass.classLoader).entries.filter { it.kind == "actions.action" }
  }

  /** The action registered as [id]; one the descriptor registers is created on first use. */
  fun getAction(id: String): AnAction? {
    actions[id]?.let { return it }
    val entry = descriptorActions.firstOrNull { it.attributes["id"] == id } ?: return null
    return actions.computeIfAbsent(id) { PluginDescriptorLoader.create(entry, javaClass.classLoader) as AnAction }
  }

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
