package com.intellij.ide.binding;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/**
 * The share dialog's action that confirms the share dialog; its work is reached through the lookup table only.
 */
final class ConfirmAction extends AbstractAction {
  final ShareDialogHelper helper;

  ConfirmAction(ShareDialogHelper helper, String title) {
    super(title);
    this.helper = helper;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
  }
}
