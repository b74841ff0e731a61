package com.intellij.ide.dialogs;

/**
 * The exit choice of the leave dialog: holds the option picked in its segmented button.
 */
final class ExitItem {
  private ExitOption selectedOption;

  void onOptionSelected(int high, ExitOption option, byte middle, int low) {
    selectedOption = option;
  }

  ExitOption getSelectedOption() {
    return selectedOption;
  }
}
