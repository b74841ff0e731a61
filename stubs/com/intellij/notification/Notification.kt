// Stands in for the host IDE platform's notification (not the real thing).
package com.intellij.notification

enum class NotificationType { INFORMATION, WARNING, ERROR }

/** A balloon notification: its group, title, text and kind. */
open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType)
