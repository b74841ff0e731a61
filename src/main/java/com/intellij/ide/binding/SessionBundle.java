package com.intellij.ide.binding;

/**
 * The licence handlers' message texts, looked up by their bundle key.
 */
public final class SessionBundle {
  private SessionBundle() {
  }

  /** The text under {@code name}; with no bundle text the key stands for itself. */
  public static String message(long key, String name, Object[] params) {
    return name;
  }
}
