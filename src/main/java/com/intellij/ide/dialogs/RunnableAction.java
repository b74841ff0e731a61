package com.intellij.ide.dialogs;

import javax.swing.Icon;

class RunnableAction extends ActionItem {
  final Runnable action;

  RunnableAction(String title, int seed, Icon actionCallback, Runnable flag, byte keystroke, int modifiers) {
    super((int)(superKey(seed, keystroke, modifiers) >>> 32), title, (byte)(int)((superKey(seed, keystroke, modifiers) << 32) >>> 56), actionCallback, (int)((superKey(seed, keystroke, modifiers) << 40) >>> 40));
    action = flag;
  }

  // joins the three key parts and re-keys them for the super constructor
  private static long superKey(int seed, byte keystroke, int modifiers) {
    return (((long)seed << 32) | (((long)keystroke << 56) >>> 32) | (((long)modifiers << 40) >>> 40)) ^ 0x18A6C93DDBD4L;
  }

  @Override
  protected void runAction(long payload) {
    action.run();
  }
}
