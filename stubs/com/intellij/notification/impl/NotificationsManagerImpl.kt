// Stands in for the host IDE platform's notification manager (not the real thing).
package com.intellij.notification.impl

import com.intellij.notification.Notification
import com.intellij.openapi.Disposable
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.IdeFrame
import com.intellij.ui.BalloonLayoutData
import javax.swing.JEditorPane
import javax.swing.event.HyperlinkEvent

object NotificationsManagerImpl {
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
    pane.addHyperlinkListener { event ->
      if (event.eventType == HyperlinkEvent.EventType.ACTIVATED) notification.listener?.hyperlinkUpdate(notification, event)
    }
    return Balloon(pane).also { balloon -> Disposer.register(parentDisposable) { balloon.hide() } }
  }
}
