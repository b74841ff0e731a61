// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime

/** Told when the frontend's session with a host is set up; subscribed on the application's message bus. */
interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}

  companion object {
    val TOPIC = com.intellij.util.messages.Topic(ClientSessionListener::class.java)
  }
}
