// Stands in for the host IDE platform's point relative to a component (not the real thing).
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point
import javax.swing.SwingUtilities

class RelativePoint(val component: Component, val point: Point) {
  val originalComponent: Component get() = component

  fun getOriginalPoint(): Point = Point(point)

  /** On the screen when the component is shown; else relative to the component. */
  val screenPoint: Point
    get() = Point(point).also { if (component.isShowing) SwingUtilities.convertPointToScreen(it, component) }
}
