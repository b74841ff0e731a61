// Stands in for the host IDE platform's group wrapper (not the real thing): a group shown in place of another one.
package com.intellij.openapi.actionSystem

open class ActionGroupWrapper(val delegate: ActionGroup) : ActionGroup(delegate.text) {
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = delegate.getChildren(e)
}
