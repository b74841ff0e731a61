// Stands in for the host IDE platform's tool window frame (not the real thing): a Swing panel round its content, with
// a header component above it.
package com.intellij.openapi.wm.impl;

import java.awt.BorderLayout;
import javax.swing.JPanel;

public abstract class InternalDecorator extends JPanel {
  protected InternalDecorator() {
    super(new BorderLayout());
  }
}
