// Stands in for the host IDE platform's notification (not the real thing).
package com.intellij.notification

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import javax.swing.event.HyperlinkEvent

enum class NotificationType { INFORMATION, WARNING, ERROR }

/** Handles a click on a link of a notification's text. */
fun interface NotificationListener {
  fun hyperlinkUpdate(notification: Notification, event: HyperlinkEvent)
}

/** A balloon notification: its group, title, text and kind. */
open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  var listener: NotificationListener? = null
    private set

  fun setListener(listener: NotificationListener): Notification = apply { this.listener = listener }
  /** Importance and expiry: this stand-in keeps neither. */
  fun setImportant(important: Boolean): Notification = this
  fun expire() {}

  /** Shows this notification: tells the Notifications topic. */
  fun notify(project: Project?) {
    ApplicationManager.getApplication().messageBus.syncPublisher(Notifications.TOPIC).notify(this)
  }
}
