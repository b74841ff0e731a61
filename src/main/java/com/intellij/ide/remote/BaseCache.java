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

  public abstract void refresh(long key);

  public abstract void markStale(int keyHigh, byte keyMid, int keyLow);

  public abstract boolean isCacheable();

  public abstract void scheduleRefresh(boolean immediate, long key);

  public abstract void invalidate(int keyHigh, byte keyMid, int keyLow);

  public abstract void setEntry(Object request) throws AssetLoadException;
}
