// Stands in for the host IDE platform's string helpers (not the real thing).
package com.intellij.openapi.util.text;

public final class StringUtil {
  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }
}
