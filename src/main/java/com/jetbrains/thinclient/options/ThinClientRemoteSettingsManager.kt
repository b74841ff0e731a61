package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap

/** Remote settings pages of one session: keeps the last views shown, so that reopening a page needs no new transfer. */
class ThinClientRemoteSettingsManager private constructor() : Disposable {
  companion object {
    private const val CACHE_SIZE = 10
    private val managers = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsManager>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      managers.computeIfAbsent(session) { ThinClientRemoteSettingsManager().also { Disposer.register(session, it) } }
  }

  private val caches = ConcurrentHashMap<Any, FixedSizeFifoDeque<Component>>()

  fun getDirectTransferComponentsCache(project: Project?): FixedSizeFifoDeque<Component> =
    caches.computeIfAbsent(project ?: this) { FixedSizeFifoDeque(CACHE_SIZE) }

  override fun dispose() {
    managers.values.remove(this)
    caches.clear()
  }

  /** Newest first; when full, the oldest item leaves and its eviction action runs. */
  class FixedSizeFifoDeque<T>(private val size: Int) {
    private val items = ArrayDeque<Pair<T, () -> Unit>>()

    @Synchronized
    fun putAsFirst(item: T, onEvicted: () -> Unit) {
      items.removeAll { it.first == item }
      items.addFirst(item to onEvicted)
      if (items.size > size) items.removeLast().second()
    }

    @Synchronized
    fun remove(item: T): Boolean = items.removeAll { it.first == item }

    @Synchronized
    fun contains(item: T): Boolean = items.any { it.first == item }
  }
}
