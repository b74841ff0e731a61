package com.intellij.ide.coroutine;

/**
 * The state of a launched session that is checked before the session is left.
 */
public class ExitCheck {
  private final long key;
  private final SessionHost host;

  public ExitCheck(long key, SessionHost host) {
    this.key = key;
    this.host = host;
  }
}
