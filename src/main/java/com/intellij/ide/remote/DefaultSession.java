package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ApplicationService;
import com.intellij.ide.coroutine.SessionHost;

/**
 * The application service of one launched client session: its host, name and index.
 */
public final class DefaultSession implements ApplicationService {
  private final SessionHost host;
  private final long key;
  private final String name;
  private final int index;

  public DefaultSession(SessionHost host, long key, String name, int index) {
    this.host = host;
    this.key = key;
    this.name = name;
    this.index = index;
  }

  /** A launched session holds no settings of its own. */
  @Override
  public String getSetting(int keyHigh, byte keyByte, int keyLow) {
    return null;
  }
}
