// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the sessions of the clients connected to this application. */
object ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = appSessions.filter { kind.matches(it.type) }

  @JvmStatic
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
    appSessions.flatMap { it.projectSessions }.filter { it.project == project && kind.matches(it.type) }

  @JvmStatic
  fun registerAppSession(session: ClientAppSession) {
    appSessions += session
  }

  @JvmStatic
  fun unregisterAppSession(session: ClientAppSession) {
    appSessions -= session
  }
}
