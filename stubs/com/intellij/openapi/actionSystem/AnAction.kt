// Stands in for the host IDE platform's action base class (not the real thing): a named Swing action.
package com.intellij.openapi.actionSystem

abstract class AnAction(val text: String?) {
  abstract fun actionPerformed(e: AnActionEvent)
}
