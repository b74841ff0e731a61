// Stands in for the host IDE platform's check box (not the real thing): a Swing check box.
package com.intellij.ui.components;

import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox(String text, boolean selected) {
    super(text, selected);
  }
}
