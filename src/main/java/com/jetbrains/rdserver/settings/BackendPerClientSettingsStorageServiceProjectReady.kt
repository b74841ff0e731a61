/*
 * Ties endpointConnected to the client's readiness signal for one project, listening on the app
 * session's projectIsReady map only while serviceLifetime lasts.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.reactive.adviseUntil
import com.jetbrains.rdserver.core.protocol

// Completes endpointConnected once the client reports this project as ready, then stops listening.
internal suspend fun BackendPerClientSettingsStorageService.advertiseProjectReady(project: Project) {
  val projectId = project.rdProjectId

  val protocol = appSession.protocol
  val settingsModel = protocol.settingsModel
  settingsModel.projectIsReady.adviseUntil(serviceLifetime) { event ->
    if (event.newValueOpt != true) return@adviseUntil false
    if (projectId != event.key) return@adviseUntil false

    endpointConnected.complete(Unit)
    return@adviseUntil true
  }
}
