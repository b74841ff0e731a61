package com.intellij.ide.binding;

import com.intellij.ide.consent.ConnectionState;

/**
 * The client session a licence handler works for, kept in the handler's model under {@link #KEY}.
 */
public interface ClientSession {
  BannerCloseHandler<ClientSession> KEY = new BannerCloseHandler<>("clientSession");

  boolean isDisposed(long key);

  ConnectionState getConnectionState(long key);
}
