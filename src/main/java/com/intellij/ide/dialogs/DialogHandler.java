package com.intellij.ide.dialogs;

/**
 * Shows a licence session's dialog for its owner.
 */
public interface DialogHandler {
  void handle(DialogOwner owner, long key);
}
