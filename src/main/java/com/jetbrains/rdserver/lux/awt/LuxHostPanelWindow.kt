package com.jetbrains.rdserver.lux.awt

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import java.awt.Component
import java.awt.Container
import java.awt.Window
import javax.swing.JWindow

/** A window of [owner] that holds [component] (taken from [originalParent], if any) for the client to show. */
class LuxHostPanelWindow(lifetime: Lifetime, owner: Window?, component: Component, originalParent: Container?,
                         layoutSource: LuxLayoutSource) : JWindow(owner), LuxWindowWithAdapter {
  override val adapter = LuxPanelAdapter(lifetime, this, layoutSource)

  init {
    holdComponent(component, originalParent)
  }
}
