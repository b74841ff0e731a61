/*
 * Shows a message label above a single button. Clicking it goes through PluginActionHandler, and
 * performAction closes the dialog as if OK were pressed.
 */
package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A message with one confirming button, whose action is a {@link PluginActionHandler}.
 */
final class ConfirmDialog extends DialogWrapper {
  private final long key;
  private final String message;

  ConfirmDialog(long key, String message) {
    super(null);
    this.key = key;
    this.message = message;
    // Runs last because building the content reads message, which must already be set.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message);
  }

  @Override
  protected List<JButton> createButtons() {
    // Supplies a one-element list holding only the confirming button.
    return List.of(new JButton(new PluginActionHandler(this, key)));
  }

  void performAction() {
    doOKAction();
  }
}
