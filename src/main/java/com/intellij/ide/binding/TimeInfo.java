package com.intellij.ide.binding;

/**
 * Flow flags that the survey presenter only tests and flips; both are off on the usual path.
 */
final class TimeInfo {
  private static boolean enabled;
  private static final boolean ON = false;

  private TimeInfo() {
  }

  static boolean isEnabled() {
    return enabled;
  }

  static void setEnabled(boolean value) {
    enabled = value;
  }

  static boolean isOn() {
    return ON;
  }
}
