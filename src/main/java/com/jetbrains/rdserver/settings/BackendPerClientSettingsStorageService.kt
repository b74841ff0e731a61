package com.jetbrains.rdserver.settings

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred

/** The settings storage of one client session: usable once the client's endpoint is connected. */
internal class BackendPerClientSettingsStorageService(val appSession: ClientAppSession, val serviceLifetime: Lifetime) {
  val endpointConnected = CompletableDeferred<Unit>()
}
