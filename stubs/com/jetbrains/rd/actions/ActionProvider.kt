// Stands in for the platform's provider of the frontend's actions for the backend's ones (not the real thing).
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import java.util.concurrent.ConcurrentHashMap

/** The frontend actions that stand for backend actions, by the backend's ids. */
object ActionProvider {
  private val actions = ConcurrentHashMap<String, AnAction>()
  private val ids = ConcurrentHashMap<AnAction, String>()

  fun register(id: String, action: AnAction) {
    actions[id] = action
    ids[action] = id
  }

  /** The backend id of the action, null for an action of the frontend's own. */
  @JvmStatic fun getId(action: AnAction): String? = ids[action]

  @JvmStatic fun getAction(id: String): AnAction? = actions[id]
}
