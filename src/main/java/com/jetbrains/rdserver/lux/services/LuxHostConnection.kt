package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The remote UI's link to one client session while [lifetime] lasts; the controller's shows the host's windows. */
internal class LuxHostConnection(lifetime: Lifetime, val session: ClientAppSession, val isControllerConnection: Boolean) {
  /** The ids of the cached images the client holds. */
  val cachedItems: MutableSet<Int> = ConcurrentHashMap.newKeySet()

  init {
    lifetime.bracketIfAlive({ allInstances += this }, { allInstances -= this })
  }

  fun removeItemsFromCache(items: List<Int>) {
    cachedItems.removeAll(items.toSet())
  }

  override fun toString(): String = "LuxHostConnection(${session.clientId}, controller=$isControllerConnection)"

  companion object {
    val allInstances: MutableList<LuxHostConnection> = CopyOnWriteArrayList()

    fun getControllerInstance(): LuxHostConnection? = allInstances.firstOrNull { it.isControllerConnection }
  }
}
