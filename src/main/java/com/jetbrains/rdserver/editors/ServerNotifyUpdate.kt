/*
 * Publishes which document a given client is editing to every remote client session, as a queued
 * UI update. For each remote session it runs under that session's client id and updates the
 * active-clients map of each of its project sessions. Failures are logged per session, so the
 * remaining sessions are still processed.
 */
package com.jetbrains.rdserver.editors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.runAndLogException
import com.intellij.openapi.editor.Document
import com.intellij.util.application
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.document.BackendDocumentHost

/**
 * The client id is also the update's identity, so a merging queue collapses repeated notifications
 * for the same client into one.
 */
internal class ServerNotifyUpdate(private val clientId: ClientId, private val document: Document) : Update(clientId) {
  override fun run() {
    for (session in application.service<ClientSessionsManager>().getSessions(ClientKind.REMOTE)) {
      ClientId.withClientId(session.clientId) {
        logger<ClientSessionsManager>().runAndLogException {
          val appSession = session as ClientAppSession
          // Publish this client's document in every project session, or withdraw it if the document is not synchronized
          for (projectSession in appSession.projectSessions) {
            val activeClients = projectSession.protocolModel.cwmActiveClientsModel.activeClients
            // The lookup depends only on the app session, so each remote session can report its
            // own document id for the same document.
            val synchronizer = BackendDocumentHost.getInstance(appSession).tryGetSynchronizer(document)
            if (synchronizer != null) {
              // The key is the notifying client's id, not the id of the session being updated.
              activeClients[clientId.value] = synchronizer.documentId
            }
            else {
              activeClients.remove(clientId.value)
            }
          }
        }
      }
    }
  }
}
