package com.intellij.ide.dialogs;

import com.intellij.ide.coroutine.ExitCheck;
import com.intellij.ide.coroutine.ModelItem;
import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.remote.RemoteSessionService;

import java.util.Collection;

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

  boolean isCodeWithMe();

  SessionHost getEntry(long key);

  ExitOption getClient(long key);

  Collection getItems(int keyHigh, byte keyMid, int keyLow);

  ExitCheck createEntry(SessionHost remoteEntry, long key);

  Collection getChildren(SessionHost remoteEntry, long key);

  ExitCheck addEntry(SessionHost remoteEntry, ModelItem item, long key);

  void refresh(SessionHost remoteEntry, long key);

  void startSession(int keyHigh, byte keyMid, int keyLow, boolean isOffline);
}
