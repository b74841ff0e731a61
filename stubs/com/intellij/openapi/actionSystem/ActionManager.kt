// Stands in for the host IDE platform's action manager (not the real thing): the actions registered by id. The
// descriptor registers no actions, and no action is registered here, so none is found.
package com.intellij.openapi.actionSystem

class ActionManager {
  fun getAction(id: String): AnAction? = null

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
