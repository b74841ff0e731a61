/*
 * Gives each client app session one patch engine, made on the first call and removed from the map
 * when the session is disposed.
 */
package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngine
import java.util.concurrent.ConcurrentHashMap

private val engines = ConcurrentHashMap<ClientAppSession, PatchEngine>()

/** The patch engine of [this] client's session. */
fun ClientAppSession.getEngine(): PatchEngine = engines.computeIfAbsent(this) { session ->
  Disposer.register(session) { engines.remove(session) }
  PatchEngine()
}
