package com.intellij.ide.coroutine;

/**
 * The state of a launched session that is checked before the session is left.
 */
public class ExitCheck {
  private final long key;
  private final SessionHost host;
  private ModelItem item;
  private boolean active;
  private boolean flag;

  public ExitCheck(long key, SessionHost host) {
    this.key = key;
    this.host = host;
  }

  /** The check of a session host's model item, as the remote session makes it. */
  public ExitCheck(SessionHost host, ModelItem item, int keyHigh, byte keyMid, boolean active, int keyLow, boolean flag) {
    this((long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40, host);
    this.item = item;
    this.active = active;
    this.flag = flag;
  }
}
