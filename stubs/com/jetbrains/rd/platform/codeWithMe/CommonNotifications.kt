// Stands in for the backend platform's shared notifications (not the real thing); a display id is its name here.
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType

object CommonNotifications {
  enum class DisplayId {
    ACCEPT_DECLINE;

    val value: String get() = name
  }

  fun createNotification(displayId: String, title: String, content: String): Notification =
    Notification(displayId, title, content, NotificationType.INFORMATION)
}
