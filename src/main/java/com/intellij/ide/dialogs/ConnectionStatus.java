package com.intellij.ide.dialogs;

import org.jetbrains.annotations.Nullable;

/**
 * Login state of the account the sessions run under; the key parts select the requesting server.
 */
public interface ConnectionStatus {
  @Nullable String getUserId();

  @Nullable String getToken(long serverId);

  @Nullable String getLogin(int serverId, byte keyPart, int keyRest);

  @Nullable String getAvatar(long serverId);
}
