// Stands in for the host IDE platform's check box look (not the real thing): Swing's basic check box look.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicCheckBoxUI;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  /** Where the button's text is drawn, inside its insets. */
  public Rectangle getTextRect(AbstractButton button) {
    Rectangle view = new Rectangle(button.getInsets().left, button.getInsets().top,
                                   button.getWidth() - button.getInsets().left - button.getInsets().right,
                                   button.getHeight() - button.getInsets().top - button.getInsets().bottom);
    Rectangle icon = new Rectangle();
    Rectangle text = new Rectangle();
    SwingUtilities.layoutCompoundLabel(button, button.getFontMetrics(button.getFont()), button.getText(), getDefaultIcon(),
                                       button.getVerticalAlignment(), button.getHorizontalAlignment(),
                                       button.getVerticalTextPosition(), button.getHorizontalTextPosition(), view, icon, text,
                                       button.getIconTextGap());
    return text;
  }
}
