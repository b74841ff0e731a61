// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the sessions of the clients connected to this application; the application's and each project's service. */
class ClientSessionsManager {
  /** Registers [session] until [disposable] is disposed; then the session (and so its services) is disposed. */
  fun registerSession(disposable: Disposable, session: ClientSession) {
    when (session) {
      is ClientAppSession -> {
        registerAppSession(session)
        Disposer.register(disposable) { unregisterAppSession(session) }
      }
      is ClientProjectSession -> {
        projectSessions += session
        Disposer.register(disposable) { projectSessions -= session }
      }
    }
    Disposer.register(disposable, session)
  }

  /** The sessions of the clients of [kind] connected to the application. */
  fun getSessions(kind: ClientKind): List<ClientSession> = getAppSessions(kind)

  companion object {
    /** The host's own (local) session: always there; its part in a project is made when first asked for. */
    private val localSession = ClientAppSessionImpl(ClientId.localId, ClientKind.LOCAL)
    private val appSessions = CopyOnWriteArrayList<ClientAppSession>(listOf(localSession))
    private val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()

    @JvmStatic
    fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { kind.matches(it.type) }

    @JvmStatic
    fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> {
      localSession.getProjectSession(project)
      return (appSessions.flatMap { it.projectSessions } + projectSessions).filter { it.project == project && kind.matches(it.type) }
    }

    @JvmStatic
    fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions.firstOrNull { it.clientId == clientId }

    @JvmStatic
    fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? =
      getProjectSessions(project, ClientKind.ALL).firstOrNull { it.clientId == clientId }

    @JvmStatic
    fun registerAppSession(session: ClientAppSession) {
      appSessions += session
    }

    @JvmStatic
    fun unregisterAppSession(session: ClientAppSession) {
      appSessions -= session
    }
  }
}
