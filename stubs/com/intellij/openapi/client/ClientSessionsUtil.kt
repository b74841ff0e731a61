// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project

object ClientSessionsUtil {
  @JvmStatic
  fun sessions(project: Project, kind: ClientKind): List<ClientProjectSession> = ClientSessionsManager.getProjectSessions(project, kind)

  /** The application session of the current client ([ClientId.current]). */
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: error("No session for client " + ClientId.current)

  /** The current client's ([ClientId.current]) session of [project], if it has one. */
  @JvmStatic
  fun getCurrentSession(project: Project): ClientProjectSession? = ClientSessionsManager.getProjectSession(project, ClientId.current)
}
