package com.intellij.ide.dialogs;

import com.intellij.ide.coroutine.SessionHost;

/**
 * The licence session that owns the licence dialogs and handlers: its hosts and their names.
 */
public interface DialogOwner {
  SessionHost getDefaultEntry(int keyHigh, byte keyMid, int keyLow);

  boolean hasEntry(long key, SessionHost remoteEntry);

  String describe(SessionHost remoteEntry, long key);
}
