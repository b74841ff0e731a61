// Stands in for the host IDE platform's notification manager (not the real thing).
package com.intellij.notification.impl

import com.intellij.notification.Notification
import com.intellij.openapi.Disposable
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.IdeFrame
import com.intellij.ui.BalloonImpl
import com.intellij.ui.BalloonLayoutData
import javax.swing.JEditorPane
import javax.swing.event.HyperlinkEvent

object NotificationsManagerImpl {
  /** Marks the content of a notification's balloon. */
  const val NOTIFICATION_BALLOON_FLAG = "NotificationsManagerImpl.notificationBalloon"

  /** A balloon showing [notification]'s text; a click on one of its links goes to the notification's listener. */
  @JvmStatic
  fun createBalloon(
    frame: IdeFrame,
    notification: Notification,
    showCallout: Boolean,
    hideOnClickOutside: Boolean,
    layoutData: BalloonLayoutData,
    parentDisposable: Disposable,
  ): Balloon {
    val pane = JEditorPane("text/html", "<html><b>${notification.title}</b><br>${notification.content}</html>")
    pane.isEditable = false
    pane.putClientProperty(NOTIFICATION_BALLOON_FLAG, notification)
    pane.addHyperlinkListener { event ->
      if (event.eventType == HyperlinkEvent.EventType.ACTIVATED) notification.listener?.hyperlinkUpdate(notification, event)
    }
    return BalloonImpl(pane).also { balloon -> Disposer.register(parentDisposable) { balloon.hide() } }
  }
}
