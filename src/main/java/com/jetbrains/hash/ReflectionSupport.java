package com.jetbrains.hash;

import com.intellij.ide.coroutine.BannerFlags;

/**
 * A licence server's reply failed its signature check. Its flow flags, which callers only test for null, are
 * absent on the usual path, so the reply's signature and the bean caches are checked.
 */
public class ReflectionSupport extends Exception {
  private static BannerFlags[] flags;

  public ReflectionSupport(String message) {
    super(message);
  }

  public static BannerFlags[] flags() {
    return flags;
  }

  public static BannerFlags[] currentFlags() {
    return flags;
  }
}
