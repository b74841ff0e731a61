package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;

/**
 * Listens to the window of a consent dialog.
 */
final class DialogWindowListener extends WindowAdapter {
  private final DialogWrapper dialog;

  DialogWindowListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }
}
