package com.intellij.ide.binding;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.dialogs.DialogOwner;

/**
 * The base of a session's licence models: the session host, its owner and where its pages are shown.
 */
public abstract class RemoteSession {
  protected final SessionHost host;
  protected final DialogOwner owner;
  protected final ActionContext context;

  protected RemoteSession(int keyHigh, byte keyMiddle, SessionHost host, DialogOwner owner, ActionContext context, int keyLow) {
    this.host = host;
    this.owner = owner;
    this.context = context;
  }
}
