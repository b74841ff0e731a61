package com.intellij.ide.Y;

/**
 * Flow flags that the licence data classes only test for null; the array is present on the usual path.
 */
public class Z {
  private static final int[] FLAGS = new int[2];

  public static int[] Y() {
    return FLAGS;
  }

  public static void Y(String message) {
  }
}
