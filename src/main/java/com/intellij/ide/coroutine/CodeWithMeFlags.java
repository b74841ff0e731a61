package com.intellij.ide.coroutine;

/**
 * The plug-in's message texts, looked up by their bundle key.
 */
public final class CodeWithMeFlags {
  private CodeWithMeFlags() {
  }

  /** The text of the message under {@code name}; with no bundle text the key stands for itself. */
  public static String message(long key, String name) {
    return name;
  }
}
