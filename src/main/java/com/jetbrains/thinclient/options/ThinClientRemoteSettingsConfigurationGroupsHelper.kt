/*
 * Keeps one registry of settings pages for each client session, keyed by project and page id, so a
 * page can be found by its id. A registry is created the first time a session asks for one and is
 * removed from the map when that session is disposed.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** The settings pages of a session by project and id, so that a page can link to its children. */
class ThinClientRemoteSettingsConfigurationGroupsHelper private constructor() {
  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      helpers.computeIfAbsent(session) {
        // This is registered inside computeIfAbsent, so the removal hook is set up only once per
        // session, when its helper is made.
        Disposer.register(session) { helpers.remove(session) }
        ThinClientRemoteSettingsConfigurationGroupsHelper()
      }
  }

  /**
   * A null project is a valid part of the key, so pages without a project are stored under (null,
   * id).
   */
  private val configurables = ConcurrentHashMap<Pair<Project?, String>, Configurable>()

  fun register(project: Project?, configurable: SearchableConfigurable) {
    // Registering another page with the same project and id replaces the earlier one.
    configurables[project to configurable.getId()] = configurable
  }

  fun getConfigurableFromId(project: Project?, id: String): Configurable? = configurables[project to id]
}
