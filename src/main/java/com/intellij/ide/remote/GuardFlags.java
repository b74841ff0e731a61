package com.intellij.ide.remote;

/**
 * Flow flags that the session service only tests for null; the array is present on the usual path.
 */
final class GuardFlags {
  private static final String[] CURRENT = new String[2];

  static String[] current() {
    return CURRENT;
  }
}
