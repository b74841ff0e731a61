// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession>
  /** A session is disposed once it is no longer registered. */
  val isDisposed: Boolean get() = this !in ClientSessionsManager.getAppSessions(ClientKind.ALL)
}
