// Stands in for the host IDE platform's client id (not the real thing).
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Makes this client the current one ([ClientId.current]) on the threads a coroutine runs on. */
fun ClientId.asContextElement(): CoroutineContext = ClientIdElement(this)

private class ClientIdElement(private val clientId: ClientId) : ThreadContextElement<ClientId?> {
  companion object Key : CoroutineContext.Key<ClientIdElement>

  override val key: CoroutineContext.Key<*> get() = Key
  override fun updateThreadContext(context: CoroutineContext): ClientId? = ClientId.enter(clientId)
  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) = ClientId.leave(oldState)
}
