package com.intellij.ide.license;

/**
 * The licence pages' titles, looked up by their bundle key.
 */
public final class TextProvider {
  private TextProvider() {
  }

  /** The text under {@code name}; with no bundle text the key stands for itself. */
  public static String text(long key, String name) {
    return name;
  }
}
