package com.intellij.ide.dialogs;

/**
 * Flow flags that a notification's data only tests for null; absent on the usual path, so its title falls
 * back on its short title when it has none.
 */
final class PlatformUtil {
  private static final String[] FLAGS = null;

  private PlatformUtil() {
  }

  static String[] getFlags() {
    return FLAGS;
  }
}
