package com.intellij.ide.remote;

/**
 * Flow flags that {@link Lease} only tests for null; the array is present on the usual path.
 */
final class ControlFlags {
  private static final String[] CURRENT = new String[2];

  static String[] current() {
    return CURRENT;
  }
}
