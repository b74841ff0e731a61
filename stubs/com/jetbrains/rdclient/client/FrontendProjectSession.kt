// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

/** The session of this frontend for a project opened from the host. */
val Project.frontendProjectSession: ClientProjectSession
  get() = ClientSessionsManager.getProjectSessions(this, ClientKind.REMOTE).firstOrNull() ?: throw IllegalStateException("No frontend session for $name")

/** The protocol the project session's models live on: the one of its application session. */
val ClientProjectSession.protocolModel: IProtocol get() = appSession.protocol
