package com.intellij.ide.binding;

/**
 * Flow flags that the session tree only tests: on the usual path the primary one is off (the tree does not
 * stop early) and the secondary one on (it goes on to its lookups).
 */
final class ControlFlags {
  private static final boolean PRIMARY = false;
  private static final boolean SECONDARY = true;

  private ControlFlags() {
  }

  static boolean primary() {
    return PRIMARY;
  }

  static boolean secondary() {
    return SECONDARY;
  }
}
