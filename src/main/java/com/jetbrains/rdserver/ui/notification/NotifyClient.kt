package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.ide.model.RdNotification
import com.jetbrains.rd.ide.model.notificationsModel
import com.jetbrains.rdserver.core.protocol

/** Hands [notification] to the client of [session], which shows it in place of the host. */
fun notifyClient(notification: Notification, session: ClientSession) {
  val appSession = (session as? ClientProjectSession)?.appSession ?: session as ClientAppSession
  appSession.protocol.notificationsModel.notification.fire(
    RdNotification(notification.groupId, notification.title, notification.content, notification.type.name))
}
