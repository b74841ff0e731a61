// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.services

import java.util.concurrent.ConcurrentHashMap

/** The backend of the application: maps frontend action ids to the backend's; an action not mapped keeps its id. */
class AppLevelIdeBackend private constructor() {
  companion object {
    private val instance = AppLevelIdeBackend()
    @JvmStatic fun getInstance(): AppLevelIdeBackend = instance
  }

  private val backendIds = ConcurrentHashMap<String, String>()

  fun mapAction(frontendActionId: String, backendActionId: String) {
    backendIds[frontendActionId] = backendActionId
  }

  fun getBackendActionId(frontendActionId: String): String = backendIds[frontendActionId] ?: frontendActionId
}
