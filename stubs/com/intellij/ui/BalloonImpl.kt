// Stands in for the host IDE platform's balloon (not the real thing): its content goes into the layered pane of the
// window it is shown on (headless, into no window) and leaves it when the balloon hides.
package com.intellij.ui

import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.ui.awt.RelativePoint
import com.intellij.util.ui.PositionTracker
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JLayeredPane
import javax.swing.SwingUtilities

class BalloonImpl(val component: JComponent) : Balloon {
  private val listeners = CopyOnWriteArrayList<JBPopupListener>()
  private var shown = false
  private var disposed = false

  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    val pane = target?.let { SwingUtilities.getRootPane(it.component)?.layeredPane }
    pane?.let { component.location = SwingUtilities.convertPoint(target.component, target.point, it) }
    show(pane)
  }

  override fun show(pane: JLayeredPane?) {
    if (shown || disposed) return
    listeners.forEach { it.beforeShown(LightweightWindowEvent(this)) }
    pane?.add(component, JLayeredPane.POPUP_LAYER)
    component.size = component.preferredSize
    shown = true
  }

  override fun showInCenterOf(component: JComponent?) = show(component?.let { RelativePoint(it, Point(it.width / 2, it.height / 2)) }, null)
  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) = show(tracker?.recalculateLocation(this), preferredPosition)
  override fun getPreferredSize(): Dimension = component.preferredSize
  override fun setBounds(bounds: Rectangle?) { bounds?.let { component.bounds = it } }
  override fun addListener(listener: JBPopupListener) { listeners.add(listener) }
  override fun hide() = hide(false)

  override fun hide(ok: Boolean) {
    component.parent?.remove(component)
    if (!shown) return
    shown = false
    listeners.forEach { it.onClosed(LightweightWindowEvent(this, ok)) }
  }

  /**
   * The platform's balloon fades in and out when animation is enabled; this stub never animates,
   * so the flag is ignored, and wasFadedIn and wasFadedOut only mirror whether the balloon is
   * shown.
   */
  override fun setAnimationEnabled(enabled: Boolean) {}
  override fun wasFadedIn(): Boolean = shown
  override fun wasFadedOut(): Boolean = !shown
  override fun isDisposed(): Boolean = disposed
  override fun setTitle(title: String?) {}
  override fun revalidate() = component.revalidate()
  override fun revalidate(tracker: PositionTracker<Balloon>) = component.revalidate()

  override fun dispose() {
    hide()
    disposed = true
  }
}
