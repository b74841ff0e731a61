// Stands in for the host IDE platform's preferences (not the real thing): this user's Java preferences.
package com.intellij.ide;

import java.util.prefs.Preferences;

/** Values kept for this user between runs. */
public final class Prefs {
  private static final Preferences NODE = Preferences.userRoot().node("com/intellij/ide/Prefs");

  private Prefs() {
  }

  public static String get(String key, String def) {
    return NODE.get(key, def);
  }

  public static void put(String key, String value) {
    NODE.put(key, value);
  }

  public static long getLong(String key, long def) {
    return NODE.getLong(key, def);
  }

  public static void putLong(String key, long value) {
    NODE.putLong(key, value);
  }

  public static byte[] getByteArray(String key, byte[] def) {
    return NODE.getByteArray(key, def);
  }

  public static void remove(String key) {
    NODE.remove(key);
  }
}
