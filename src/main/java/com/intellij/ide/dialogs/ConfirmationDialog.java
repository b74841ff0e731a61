/*
 * Wraps a modal JOptionPane error dialog with custom answer buttons. The caller calls show, then
 * reads getExitCode.
 */
package com.intellij.ide.dialogs;

import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * A problem message with a choice of answers; its exit code is the index of the answer picked.
 */
final class ConfirmationDialog {
  private final Frame owner;
  private final String message;
  private final String title;
  private final String[] options;
  private final int defaultOption;
  private final Icon icon;
  /**
   * Holds -1 until show is called.
   */
  private int exitCode = -1;

  ConfirmationDialog(int high, byte middle, Frame owner, String message, int low, String title, String[] options,
                     int defaultOption, Icon icon) {
    this.owner = owner;
    this.message = message;
    this.title = title;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
  }

  void show() {
    // This blocks until the user answers. It stores the index of the picked option, or
    // JOptionPane.CLOSED_OPTION (-1) if the window is closed without a choice. With options
    // {"Retry", "Quit"} and defaultOption 1, "Quit" is preselected. A defaultOption outside the
    // array throws.
    exitCode = JOptionPane.showOptionDialog(owner, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, icon,
                                            options, options[defaultOption]);
  }

  int getExitCode() {
    return exitCode;
  }
}
