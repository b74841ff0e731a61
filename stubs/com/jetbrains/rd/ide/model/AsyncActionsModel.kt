// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.OptProperty
import java.util.concurrent.ConcurrentHashMap

/** Actions model of a protocol: the actions the backend promotes. */
class AsyncActionsModel {
  val promotedActions = OptProperty<List<PromotedAction>>()
}

private val models = ConcurrentHashMap<IProtocol, AsyncActionsModel>()

val IProtocol.asyncActionsModel: AsyncActionsModel get() = models.computeIfAbsent(this) { AsyncActionsModel() }
