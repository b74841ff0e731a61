package com.intellij.ide.binding;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/**
 * The share dialog's action that opens the session's link; its work is reached through the lookup table only.
 */
final class OpenLinkAction extends AbstractAction {
  final ShareDialogHelper helper;

  OpenLinkAction(ShareDialogHelper helper, String title) {
    super(title);
    this.helper = helper;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
  }
}
