// Stands in for the host IDE platform's string helpers (not the real thing).
package com.intellij.openapi.util.text;

/** String helpers. */
public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }

  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.trim().isEmpty();
  }
}
