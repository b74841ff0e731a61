package com.intellij.ide.binding;

import java.util.List;

/**
 * A banner shown on a licence page: its text, the options offered and whether it can be closed.
 */
public final class BannerEntry implements ListEntry {
  private final String text;
  private final List<BannerOption> options;
  private final boolean closable;

  public BannerEntry(String text, List<BannerOption> options, boolean closable) {
    this.text = text;
    this.options = options;
    this.closable = closable;
  }

  public String getText() {
    return text;
  }

  public List<BannerOption> getOptions() {
    return options;
  }

  public boolean isClosable() {
    return closable;
  }
}
