// Stands in for the host IDE platform's session helpers (not the real thing).
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject

/** [this] client's session of the project [projectId] names, or null if it has none. */
fun ClientAppSession.getProjectSession(projectId: RdProjectId): ClientProjectSession? =
  projectId.toProject()?.let { project -> projectSessions.firstOrNull { it.project == project } }
