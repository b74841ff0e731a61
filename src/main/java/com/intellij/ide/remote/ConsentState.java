package com.intellij.ide.remote;

/**
 * The consent state of a session; an empty one holds no consent.
 */
public class ConsentState {
  public static ConsentState empty() {
    return new ConsentState();
  }
}
