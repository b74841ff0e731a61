package com.intellij.ide.dialogs;

import javax.swing.JDialog;

/**
 * The dialog that asks how a session is left; its exit code says how it was closed.
 */
final class ExitDialog extends JDialog {
  private final long key;
  private final DialogOwner owner;
  private int exitCode;

  ExitDialog(long key, DialogOwner owner) {
    this.key = key;
    this.owner = owner;
  }

  int getExitCode() {
    return exitCode;
  }
}
