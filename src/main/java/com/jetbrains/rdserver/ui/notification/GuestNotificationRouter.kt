/*
 * Routes a notification to the remote client session it belongs to, and leaves local-session
 * notifications to other handling.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.notification.NotificationRouter
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application

class GuestNotificationRouter : NotificationRouter {
  override fun routeNotification(notification: Notification, notificationProject: Project?): Boolean {
    // Uses the project's current session if there is one; otherwise, or when the project is null,
    // it uses the application's current session.
    val clientSession = notificationProject?.let { ClientSessionsUtil.getCurrentSession(it) ?: ClientSessionsUtil.getCurrentSession(application) }
                        ?: ClientSessionsUtil.getCurrentSession(application)

    // Returning false marks the notification as not handled by this router.
    if (clientSession.isLocal) {
      return false
    }

    notifyClient(notification, clientSession)

    // Returning true reports the notification as routed.
    return true
  }
}
