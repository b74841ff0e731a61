// Stands in for the host IDE platform's notification routing extension (not the real thing).
package com.intellij.notification

import com.intellij.openapi.project.Project

/** Takes a notification before the IDE shows it; true when the router has handled it. */
interface NotificationRouter {
  fun routeNotification(notification: Notification, notificationProject: Project?): Boolean
}
