package com.intellij.ide.remote;

/**
 * A registered messages handler of the licence client's sessions. Its flow flags are only tested for null by
 * {@link RemoteMessages}; the array is present on the usual path, so the messages go on to their handler.
 */
public class HandlerEntry {
  private static final String[] FLAGS = new String[2];

  public static String[] getFlags() {
    return FLAGS;
  }
}
