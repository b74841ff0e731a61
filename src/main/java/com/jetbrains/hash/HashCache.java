package com.jetbrains.hash;

/**
 * Flow flags that the client service's parser reads before its work; the array is present on the usual path.
 */
final class HashCache {
  private static final String[] ENTRIES = new String[2];

  static String[] warm() {
    return ENTRIES;
  }
}
