// Stands in for the host IDE platform's scaled empty border (not the real thing): a plain Swing empty border at scale 1.
package com.intellij.util.ui;

import javax.swing.border.EmptyBorder;

public class JBEmptyBorder extends EmptyBorder {
  public JBEmptyBorder(int top, int left, int bottom, int right) {
    super(top, left, bottom, right);
  }
}
