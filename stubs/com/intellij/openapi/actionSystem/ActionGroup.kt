// Stands in for the host IDE platform's action groups (not the real thing): a group of actions shown as a menu,
// popup or toolbar, and the plain group with a fixed list of children.
package com.intellij.openapi.actionSystem

abstract class ActionGroup(text: String?) : AnAction(text) {
  /** The actions the group holds for the event (null when asked outside an update). */
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}

open class DefaultActionGroup(text: String?, children: List<AnAction>) : ActionGroup(text) {
  private val children = children.toMutableList()

  constructor(vararg children: AnAction) : this(null, children.toList())

  fun removeAll() = children.clear()

  fun addAll(vararg actions: AnAction) {
    children += actions
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
}
