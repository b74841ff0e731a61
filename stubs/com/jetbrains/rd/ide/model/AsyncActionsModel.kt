// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.OptProperty
import java.util.concurrent.ConcurrentHashMap

/** Actions model of a protocol: the actions the backend promotes, and the children it shows in each of its groups (by group id). */
class AsyncActionsModel {
  val promotedActions = OptProperty<List<PromotedAction>>()
  val groupChildren = ConcurrentHashMap<String, List<String>>()
}

private val models = ConcurrentHashMap<IProtocol, AsyncActionsModel>()

val IProtocol.asyncActionsModel: AsyncActionsModel get() = models.computeIfAbsent(this) { AsyncActionsModel() }
