// Stands in for the host IDE platform's action manager (not the real thing): the registered actions by id.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

class ActionManager private constructor() {
  private val actions = ConcurrentHashMap<String, AnAction>()

  fun registerAction(id: String, action: AnAction) {
    actions[id] = action
  }

  fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  companion object {
    private val instance = ActionManager()
    @JvmStatic fun getInstance(): ActionManager = instance
  }
}
