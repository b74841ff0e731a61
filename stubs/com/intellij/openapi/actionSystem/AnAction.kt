// Stands in for the host IDE platform's action base class (not the real thing): a named Swing action.
package com.intellij.openapi.actionSystem

import com.intellij.ide.DataManager
import java.awt.event.ActionEvent
import javax.swing.AbstractAction
import javax.swing.JComponent

abstract class AnAction(val text: String?) {
  constructor() : this(null)

  /** Sets the event's presentation (enabled, visible, text) before the action is shown. */
  open fun update(e: AnActionEvent) {}

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  abstract fun actionPerformed(e: AnActionEvent)

  /** Binds the keys of [shortcutSet] to this action while [component] has the focus; the action runs when its update enables it. */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: JComponent?) {
    component ?: return
    for (keyStroke in shortcutSet.keyStrokes) component.getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, this)
    component.actionMap.put(this, object : AbstractAction() {
      override fun actionPerformed(e: ActionEvent) {
        val event = AnActionEvent(null, "keyboard shortcut", dataContext = DataManager.getInstance().getDataContext(component))
        update(event)
        if (event.presentation.isEnabled) this@AnAction.actionPerformed(event)
      }
    })
  }
}
