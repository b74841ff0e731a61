// Stands in for the host IDE platform's client id (not the real thing).
package com.intellij.codeWithMe

/** Names one client (the local one or a guest); the current one is kept per thread. */
data class ClientId(val value: String) {
  companion object {
    private val local = ClientId("Host")
    private val currentId = ThreadLocal<ClientId>()

    val localId: ClientId get() = local
    val defaultLocalId: ClientId get() = local
    val currentOrNull: ClientId? get() = currentId.get()
    val current: ClientId get() = currentId.get() ?: local
    val isCurrentlyUnderLocalId: Boolean get() = current == local

    inline fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val token = enter(clientId)
      try {
        return action()
      }
      finally {
        leave(token)
      }
    }

    /** Runs [action] as [clientId], also where the current id would otherwise be kept. */
    inline fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)

    fun enter(clientId: ClientId?): ClientId? = currentId.get().also { currentId.set(clientId) }
    fun leave(previous: ClientId?) = currentId.set(previous)
  }
}
