package com.intellij.ide.consent;

import com.intellij.ide.sharing.ControlFlag;

/**
 * Flow flags that {@link ConsentDialogs} only tests for null; the array is present on the usual path.
 */
final class ControlFlags {
  private static final ControlFlag[] CURRENT = new ControlFlag[1];

  static ControlFlag[] current() {
    return CURRENT;
  }
}
