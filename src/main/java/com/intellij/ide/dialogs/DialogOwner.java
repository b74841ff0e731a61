package com.intellij.ide.dialogs;

import com.intellij.ide.remote.RemoteSessionService;

/**
 * Owns the licence dialogs: hands them the session service, the text of their action and
 * their description.
 */
public interface DialogOwner {
  RemoteSessionService getSessionService(long key);

  ActionText getActionText(int keyHigh, byte keyMid, int keyLow);

  String getDescription(long key);
}
