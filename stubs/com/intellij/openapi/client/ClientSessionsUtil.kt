// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

object ClientSessionsUtil {
  @JvmStatic
  fun sessions(project: Project, kind: ClientKind): List<ClientProjectSession> = ClientSessionsManager.getProjectSessions(project, kind)
}
