// Stands in for the host IDE platform's store of components handed to a client (not the real thing): each stored
// component gets a data id while its lifetime lasts; its model carries the id.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage private constructor() {
  private val components = ConcurrentHashMap<Int, Component>()

  fun storeComponent(component: Component, model: BeAbstractPopup, lifetime: Lifetime) {
    val id = lastId.incrementAndGet()
    lifetime.bracketIfAlive({ components[id] = component; model.dataId.set(id) }, { components.remove(id) })
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  companion object {
    private val lastId = AtomicInteger()
    private val storages = ConcurrentHashMap<ClientAppSession, ConverterStorage>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): ConverterStorage = storages.computeIfAbsent(session) { ConverterStorage() }

    /** The data id of [component] in [session]'s store, when it was handed to that client. */
    @JvmStatic
    fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      storages[session]?.components?.entries?.firstOrNull { it.value == component }?.key
  }
}
