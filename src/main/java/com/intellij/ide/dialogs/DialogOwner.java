package com.intellij.ide.dialogs;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.remote.RemoteSessionService;

/**
 * Owns the licence dialogs and handlers: hands them the session service, the text of their action and
 * their description, and the session's hosts and their names.
 */
public interface DialogOwner {
  RemoteSessionService getSessionService(long key);

  ActionText getActionText(int keyHigh, byte keyMid, int keyLow);

  String getDescription(long key);

  SessionHost getDefaultEntry(int keyHigh, byte keyMid, int keyLow);

  boolean hasEntry(long key, SessionHost remoteEntry);

  String describe(SessionHost remoteEntry, long key);
}
