package com.intellij.ide.coroutine;

/**
 * Flow flags that callers only test for null; the array is present on the usual path, so they go on with their work.
 */
public class BannerFlags {
  private static final BannerFlags[] CURRENT = new BannerFlags[2];

  public static BannerFlags[] current() {
    return CURRENT;
  }

  public static void report(String message) {
  }
}
