package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.HierarchyBoundsListener
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener

/** Sends the panel's size and place to the host when they change. */
internal class LuxPanelResizeListener(private val panel: LuxFrontendPanel) : ComponentAdapter() {
  override fun componentResized(e: ComponentEvent) = panel.adapter.updateSizeForModel()

  override fun componentMoved(e: ComponentEvent) {
    if (panel.isShowing) panel.adapter.updatePositionForModel()
  }
}

/** Sends the panel's place to the host when it moves with one of its parents, while [lifetime] lasts. */
internal class LuxPanelParentListener(private val lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener, HierarchyBoundsListener {
  init {
    panel.addHierarchyBoundsListener(this)
  }

  override fun ancestorMoved(e: HierarchyEvent) {
    if (!lifetime.isAlive) panel.removeHierarchyBoundsListener(this)
    else if (panel.isShowing) panel.adapter.updatePositionForModel()
  }

  override fun ancestorResized(e: HierarchyEvent) = Unit

  override fun hierarchyChanged(e: HierarchyEvent) {
    if (lifetime.isAlive && panel.isShowing && e.changeFlags and HierarchyEvent.PARENT_CHANGED.toLong() != 0L) {
      panel.adapter.updatePositionForModel()
    }
  }
}
