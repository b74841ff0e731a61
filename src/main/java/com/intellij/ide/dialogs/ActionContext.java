package com.intellij.ide.dialogs;

/**
 * Where a licence page is shown: in the dialog or on the wider slides.
 */
public enum ActionContext {
  DIALOG,
  SLIDES
}
