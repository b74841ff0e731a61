// Stands in for the host IDE platform's popups (not the real thing): a popup's or balloon's listeners and events,
// the show options, the popup factory and the stack of shown popups.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import java.awt.Component
import java.awt.Point
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** A popup or a balloon. */
interface LightweightWindow

class LightweightWindowEvent @JvmOverloads constructor(val window: LightweightWindow, val isOk: Boolean = false) {
  fun asPopup(): JBPopup? = window as? JBPopup
}

interface JBPopupListener {
  fun beforeShown(event: LightweightWindowEvent) {}
  fun onClosed(event: LightweightWindowEvent) {}
}

/** Where a popup's corner lies on its owner or on itself. */
enum class PopupAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

class PopupShowOptions(val owner: Component, val ownerAnchor: PopupAnchor?, val popupAnchor: PopupAnchor, val screenX: Int, val screenY: Int)

/** Collects where a popup is shown: on its owner at an anchor, or at a point of the screen. */
class PopupShowOptionsBuilder(private val owner: Component) {
  private var ownerAnchor: PopupAnchor? = null
  private var popupAnchor = PopupAnchor.TOP_LEFT
  private var screenPoint = Point()

  fun anchors(ownerAnchor: PopupAnchor, popupAnchor: PopupAnchor) = apply { this.ownerAnchor = ownerAnchor; this.popupAnchor = popupAnchor }
  fun screenPoint(point: Point) = apply { screenPoint = point }
  fun build() = PopupShowOptions(owner, ownerAnchor, popupAnchor, screenPoint.x, screenPoint.y)
}

open class JBPopupFactory {
  /** Whether a popup is shown now. */
  val isPopupActive: Boolean get() = StackingPopupDispatcher.getInstance().isPopupFocused

  /** Under the component the data context names, or at the screen's corner without one. */
  fun guessBestPopupLocation(dataContext: DataContext): RelativePoint {
    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) ?: return RelativePoint(JPanel(), Point())
    return RelativePoint(component, Point(0, component.height))
  }

  companion object {
    private val instance = JBPopupFactory()
    @JvmStatic fun getInstance(): JBPopupFactory = instance
  }
}

/** The shown popups, newest last. */
class StackingPopupDispatcher {
  private val popups = CopyOnWriteArrayList<JBPopup>()

  val isPopupFocused: Boolean get() = popups.isNotEmpty()

  fun onPopupShown(popup: JBPopup) {
    popups.add(popup)
  }

  fun onPopupHidden(popup: JBPopup) {
    popups.remove(popup)
  }

  companion object {
    private val instance = StackingPopupDispatcher()
    @JvmStatic fun getInstance(): StackingPopupDispatcher = instance
  }
}
