// Stands in for the host IDE platform's separator with a caption (not the real thing): a Swing line with the
// caption drawn over it.
package com.intellij.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JComponent;

/**
 * Draws a grey line broken by the caption, set 10 pixels in or centred; preferred width is the
 * caption's plus 20.
 */
public class SeparatorWithText extends JComponent {
  private String caption = "";
  private boolean captionCentered;

  public void setCaption(String caption) {
    this.caption = caption == null ? "" : caption;
    revalidate();
    repaint();
  }

  public String getCaption() {
    return caption;
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
    repaint();
  }

  @Override
  public Dimension getPreferredSize() {
    FontMetrics metrics = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12));
    return new Dimension(metrics.stringWidth(caption) + 20, metrics.getHeight());
  }

  @Override
  protected void paintComponent(Graphics g) {
    FontMetrics metrics = g.getFontMetrics();
    int y = getHeight() / 2;
    int textWidth = metrics.stringWidth(caption);
    int x = captionCentered ? (getWidth() - textWidth) / 2 : 10;
    g.setColor(JBColor.gray);
    g.drawLine(0, y, Math.max(0, x - 5), y);
    g.drawLine(x + textWidth + 5, y, getWidth(), y);
    g.setColor(getForeground());
    g.drawString(caption, x, y + metrics.getAscent() / 2);
  }
}
