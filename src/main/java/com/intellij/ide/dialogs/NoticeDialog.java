package com.intellij.ide.dialogs;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * The notice shown to the users of a session that is being left.
 */
final class NoticeDialog extends JDialog {
  private final DialogOwner owner;
  private final long key;

  NoticeDialog(DialogOwner owner, long key) {
    this.owner = owner;
    this.key = key;
  }

  Window getWindow() {
    return this;
  }
}
