package com.intellij.ide.remote;

/**
 * Flow flags that the licence client's startup and response classes only test for null; the array is present on
 * the usual path.
 */
public class StartupLauncher {
  private static final String[] FLAGS = new String[3];

  public static String[] getFlags() {
    return FLAGS;
  }

  public static String[] currentFlags() {
    return FLAGS;
  }

  public static String[] flags() {
    return FLAGS;
  }

  public static String[] loadStrings() {
    return FLAGS;
  }
}
