package com.intellij.ide.license.ui;

import java.awt.Component;

import javax.swing.JComponent;

final class UiDslUtil {
  private UiDslUtil() {
  }

  /** Lets a component grow to the width of its row. */
  static void wrap(JComponent component) {
    component.setAlignmentX(Component.LEFT_ALIGNMENT);
    component.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, component.getPreferredSize().height));
  }
}
