// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JPopupMenu

object PopupHandler {
  /**
   * Shows the context menu of the action group [groupId] on the component's popup trigger. The host fills the
   * menu with the group's actions; no action manager stands in here, so the menu is named after the group only.
   */
  @JvmStatic
  fun installPopupMenu(component: JComponent, groupId: String, place: String) {
    component.addMouseListener(object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) = showOnTrigger(e)

      override fun mouseReleased(e: MouseEvent) = showOnTrigger(e)

      private fun showOnTrigger(e: MouseEvent) {
        if (!e.isPopupTrigger) return
        JPopupMenu(groupId).apply { name = place }.show(component, e.x, e.y)
        e.consume()
      }
    })
  }
}
