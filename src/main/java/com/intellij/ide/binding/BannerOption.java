package com.intellij.ide.binding;

import com.intellij.ide.license.dialog.DialogController;

/**
 * An option offered by a banner, acting on the dialog.
 */
public final class BannerOption {
  public interface Action {
    void perform(DialogController controller);
  }

  private final String text;
  private final Action action;

  public BannerOption(String text, Action action) {
    this.text = text;
    this.action = action;
  }

  public String getText() {
    return text;
  }

  public Action getAction() {
    return action;
  }
}
