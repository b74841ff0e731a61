package com.intellij.ide.dialogs;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A clickable label that runs its action when activated; the key is handed over in three parts.
 */
abstract class ActionItem extends JLabel {
  ActionItem(int keyHigh, String title, byte keyMid, Icon icon, int keyLow) {
    super(title, icon, SwingConstants.LEADING);
  }

  protected abstract void runAction(long payload);
}
