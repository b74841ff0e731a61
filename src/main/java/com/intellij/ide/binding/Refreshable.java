package com.intellij.ide.binding;

/**
 * A licence model that can be read anew.
 */
public interface Refreshable {
  void refresh(int keyHigh, byte keyMiddle, int keyLow);
}
