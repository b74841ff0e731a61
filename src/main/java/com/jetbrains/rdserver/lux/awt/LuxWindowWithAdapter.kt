package com.jetbrains.rdserver.lux.awt

import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import java.awt.Component
import java.awt.Container
import java.awt.Window
import javax.swing.RootPaneContainer

/** A host window that holds one luxified component and the adapter that shows it on the client. */
interface LuxWindowWithAdapter {
  val adapter: LuxPanelAdapter
}

/** Puts [component] in this window: at its size when it was taken from a parent, else at its preferred size. */
internal fun <W> W.holdComponent(component: Component, originalParent: Container?) where W : Window, W : RootPaneContainer {
  contentPane.add(component)
  if (originalParent != null) size = component.size else pack()
}
