// Stands in for the host IDE platform's tool window (not the real thing): its frame and stripe decoration.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.impl.InternalDecorator
import javax.swing.Icon

interface ToolWindowEx : ToolWindow {
  fun getInternalType(): ToolWindowType
  fun getDecorator(): InternalDecorator
  fun getDecoration(): ToolWindowDecoration
  fun stretchWidth(value: Int)
  fun stretchHeight(value: Int)
  fun setAdditionalGearActions(additionalGearActions: ActionGroup?)

  /** The icon and gear actions a tool window's frame shows. */
  class ToolWindowDecoration(val icon: Icon?, val actionGroup: ActionGroup?)
}
