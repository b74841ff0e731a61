package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ApplicationService;
import com.intellij.ide.coroutine.AssetLoadException;

/**
 * A cache of the licence client that is opened, flushed and closed, and takes the values sent to it.
 */
public abstract class BaseCache {
  protected final ApplicationService service;

  protected BaseCache(long key, ApplicationService service) {
    this.service = service;
  }

  public abstract void open(long key);

  public abstract void close(int keyHigh, byte keyMid, int keyLow);

  public abstract boolean isActive();

  public abstract void setActive(boolean active, long key);

  public abstract void flush(int keyHigh, byte keyMid, int keyLow);

  public abstract void send(Object value) throws AssetLoadException;
}
