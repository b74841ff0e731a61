package com.jetbrains.thinclient.session

import kotlinx.coroutines.coroutineScope

/** Finds what runs a client's session on a connection, and runs it. */
internal class ServiceLocator {
  companion object {
    /** How long a new connection's wire may take to connect before the session gives up. */
    private const val LAUNCH_TIMEOUT_MILLIS = 30_000L

    suspend fun launchSession(connection: ClientConnection) {
      coroutineScope { TimedLaunch(connection, LAUNCH_TIMEOUT_MILLIS)(this) }
    }
  }
}
