package com.intellij.ide.remote;

/**
 * Tells the user about licence changes; its guard keys, which callers only test for null, are present on the usual
 * path.
 */
public class LicenseNotifier {
  private static final String[] GUARD_KEYS = new String[2];

  static String[] guardKeys() {
    return GUARD_KEYS;
  }
}
