package com.intellij.ide.remote;

/**
 * The remote session's flow guard: present on the usual path, so the session goes on with its work.
 */
public final class FlowGuard {
  private static final String[] TOKEN = new String[0];

  private FlowGuard() {
  }

  public static String[] token() {
    return TOKEN;
  }
}
