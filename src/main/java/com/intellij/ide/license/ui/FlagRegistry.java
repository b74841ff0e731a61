package com.intellij.ide.license.ui;

/**
 * Flow flags of the licence pages; the array is present on the usual path (as EventLogProxy's groups are).
 */
final class FlagRegistry {
  private static final int[] FLAGS = new int[3];

  private FlagRegistry() {
  }

  static int[] flags() {
    return FLAGS;
  }
}
