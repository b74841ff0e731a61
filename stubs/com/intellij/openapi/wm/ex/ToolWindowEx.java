// Stands in for the host IDE platform's tool window (not the real thing): its frame and stripe decoration.
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowType;
import com.intellij.openapi.wm.impl.InternalDecorator;
import javax.swing.Icon;

public interface ToolWindowEx extends ToolWindow {
  ToolWindowType getInternalType();
  InternalDecorator getDecorator();
  ToolWindowDecoration getDecoration();
  void stretchWidth(int value);
  void stretchHeight(int value);
  void setAdditionalGearActions(ActionGroup additionalGearActions);

  /** The icon and gear actions a tool window's frame shows. */
  record ToolWindowDecoration(Icon icon, ActionGroup actionGroup) {
  }
}
