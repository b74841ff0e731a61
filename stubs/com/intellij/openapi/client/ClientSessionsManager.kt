// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the sessions of the clients connected to this application; the application's and each project's service. */
class ClientSessionsManager {
  /** Registers [session] until [disposable] is disposed. */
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
  }

  companion object {
    private val appSessions = CopyOnWriteArrayList<ClientAppSession>()
    private val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()

    @JvmStatic
    fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { kind.matches(it.type) }

    @JvmStatic
    fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
      (appSessions.flatMap { it.projectSessions } + projectSessions).filter { it.project == project && kind.matches(it.type) }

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
