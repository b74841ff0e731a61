package com.intellij.ide.dialogs;

import com.intellij.ide.consent.ActionProvider;

import javax.swing.JPanel;

/**
 * The row of buttons at the foot of a licence page, for the connection its actions go through; its buttons are
 * reached through the lookup table only.
 */
public class ButtonRow extends JPanel {
  final long key;
  final ActionProvider provider;

  public ButtonRow(long key, ActionProvider provider) {
    this.key = key;
    this.provider = provider;
  }
}
