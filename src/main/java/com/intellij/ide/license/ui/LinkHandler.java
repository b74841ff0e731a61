package com.intellij.ide.license.ui;

import com.intellij.ui.BrowserHyperlinkListener;

import javax.swing.JComponent;

/**
 * Opens the links of the sharing options panel.
 */
class LinkHandler extends BrowserHyperlinkListener {
  final JComponent panel;

  LinkHandler(JComponent panel) {
    this.panel = panel;
  }
}
