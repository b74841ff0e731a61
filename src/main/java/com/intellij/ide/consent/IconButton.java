package com.intellij.ide.consent;

import javax.swing.JButton;

/**
 * A button of the consent page that shows an option's icon.
 */
final class IconButton extends JButton {
  final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
