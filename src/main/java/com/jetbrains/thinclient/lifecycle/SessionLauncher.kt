/*
 * Starts a session by passing the connection given at construction to
 * ServiceLocator.launchSession, suspending until that call returns.
 */
package com.jetbrains.thinclient.lifecycle

import com.jetbrains.thinclient.session.ClientConnection
import com.jetbrains.thinclient.session.ServiceLocator

internal class SessionLauncher(
  private val session: ClientConnection,
) {
  suspend fun start() {
    ServiceLocator.Companion.launchSession(session)
  }
}
