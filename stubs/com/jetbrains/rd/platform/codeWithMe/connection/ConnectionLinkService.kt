// Stands in for the backend platform's join link service (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service

class ConnectionLinkService {
  /** Whether the connection being made is the one a join link asked for (and not a reconnection). */
  @Volatile private var connectRequest = true

  fun hasConnectRequest(): Boolean = connectRequest

  fun set(connectRequest: Boolean) {
    this.connectRequest = connectRequest
  }

  /** A new link to join: its first connection is the one it asks for, unless it is a [reconnection]. */
  fun reset(reconnection: Boolean) {
    connectRequest = !reconnection
  }

  /** The session the frontend joined through a link, if any. */
  fun getClient(): ClientAppSession? = ClientSessionsManager.getAppSessions(ClientKind.CONTROLLER).firstOrNull()

  companion object {
    fun getInstance(): ConnectionLinkService = service()
  }
}
