package com.intellij.ide.license.ui;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

import javax.swing.JComponent;

/**
 * The banner a page shows above its content.
 */
class BannerAction extends InlineBanner {
  final JComponent owner;

  BannerAction(JComponent owner, String htmlText, EditorNotificationPanel.Status status) {
    super(htmlText, status);
    this.owner = owner;
  }
}
