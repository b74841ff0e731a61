package com.intellij.ide.remote;

/**
 * The strings that the licence client is given; its flow flags, which callers only test for null, are present on
 * the usual path.
 */
public class StringTable {
  private static final String[] ENTRIES = new String[4];

  public static String[] flags() {
    return ENTRIES;
  }

  public static String[] snapshot() {
    return ENTRIES;
  }

  public static String[] entries() {
    return ENTRIES;
  }

  public static String[] loadStrings() {
    return ENTRIES;
  }
}
