// Stands in for the host IDE platform's scaled dimension (not the real thing): sizes scale as JBUI does.
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {
  public JBDimension(int width, int height) {
    super(JBUI.scale(width), JBUI.scale(height));
  }
}
