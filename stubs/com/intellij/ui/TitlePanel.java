// Stands in for the host IDE platform's popup title (not the real thing): a label with the title and its icon.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.Icon;
import javax.swing.JLabel;

public class TitlePanel extends CaptionPanel {
  private final JLabel label = new JLabel();

  public TitlePanel(Icon regular, Icon inactive) {
    label.setIcon(regular);
    label.setDisabledIcon(inactive);
    add(label, BorderLayout.CENTER);
  }

  public void setText(String text) {
    label.setText(text);
  }

  public String getText() {
    return label.getText();
  }
}
