// Stands in for the host IDE platform's popup title bar (not the real thing): a Swing panel.
package com.intellij.ui;

import java.awt.BorderLayout;
import javax.swing.JPanel;

public class CaptionPanel extends JPanel {
  public CaptionPanel() {
    super(new BorderLayout());
  }
}
