package com.intellij.ide.binding;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/**
 * The share dialog's action that copies the session's link; its work is reached through the lookup table only.
 */
final class CopyLinkAction extends AbstractAction {
  final ShareDialogHelper helper;

  CopyLinkAction(ShareDialogHelper helper, String title) {
    super(title);
    this.helper = helper;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
  }
}
