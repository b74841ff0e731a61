// Stands in for the host IDE platform's action base class (not the real thing): a named Swing action.
package com.intellij.openapi.actionSystem

abstract class AnAction(val text: String?) {
  constructor() : this(null)

  /** Sets the event's presentation (enabled, visible, text) before the action is shown. */
  open fun update(e: AnActionEvent) {}

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  abstract fun actionPerformed(e: AnActionEvent)
}
