// Stands in for the host IDE platform's animated icon (not the real thing): the default busy icon, drawn as a
// still ring of dots.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class AnimatedIcon implements Icon {
  public static final class Default extends AnimatedIcon {
    public static final AnimatedIcon INSTANCE = new Default();
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(Color.GRAY);
    for (int i = 0; i < 8; i++) {
      double angle = Math.PI * i / 4;
      g.fillOval(x + 7 + (int)Math.round(5 * Math.cos(angle)), y + 7 + (int)Math.round(5 * Math.sin(angle)), 3, 3);
    }
  }

  @Override
  public int getIconWidth() {
    return 16;
  }

  @Override
  public int getIconHeight() {
    return 16;
  }
}
