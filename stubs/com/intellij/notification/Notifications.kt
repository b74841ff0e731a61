// Stands in for the host IDE platform (not the real thing).
package com.intellij.notification

import com.intellij.util.messages.Topic

/** Told of each notification shown; subscribed on the application's message bus. */
interface Notifications {
  fun notify(notification: Notification)

  companion object {
    val TOPIC = Topic(Notifications::class.java)
  }
}
