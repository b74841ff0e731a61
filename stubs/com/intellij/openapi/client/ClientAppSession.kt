// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession>
}
