// Stands in for the host IDE platform's generated protocol model (not the real thing).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.ConcurrentHashMap

data class RdNotification(val groupId: String, val title: String, val content: String, val type: String)

/** Notifications model of a protocol: the notifications the host hands the client to show. */
class NotificationsModel {
  val notification = Signal<RdNotification>()
}

private val models = ConcurrentHashMap<IProtocol, NotificationsModel>()

val IProtocol.notificationsModel: NotificationsModel get() = models.computeIfAbsent(this) { NotificationsModel() }
