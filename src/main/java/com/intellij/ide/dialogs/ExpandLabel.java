package com.intellij.ide.dialogs;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label with an arrow icon that expands or folds a section.
 */
public class ExpandLabel extends JLabel {
  public ExpandLabel(String text, Icon icon) {
    super(text, icon, LEADING);
  }
}
