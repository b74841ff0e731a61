package com.intellij.ide.license.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Holds a page part that is shown disabled in its place.
 */
class PlaceholderPanel extends JPanel {
  PlaceholderPanel() {
    super(new BorderLayout());
  }
}
