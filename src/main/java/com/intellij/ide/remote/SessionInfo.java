/*
 * Wraps another ConnectionStatus and passes each of its four queries on with the same arguments,
 * so it answers exactly as the wrapped status does.
 */
package com.intellij.ide.remote;

import com.intellij.ide.dialogs.ConnectionStatus;
import org.jetbrains.annotations.Nullable;

/**
 * A session's account login as it was saved; it answers as the saved login does.
 */
public class SessionInfo implements ConnectionStatus {
  private final ConnectionStatus status;

  /**
   * The key is not kept. A null status is stored as given and makes each getter throw
   * NullPointerException.
   */
  public SessionInfo(long key, ConnectionStatus status) {
    this.status = status;
  }

  @Override
  public @Nullable String getUserId() {
    return status.getUserId();
  }

  @Override
  public @Nullable String getToken(long serverId) {
    return status.getToken(serverId);
  }

  @Override
  public @Nullable String getLogin(int serverId, byte keyPart, int keyRest) {
    return status.getLogin(serverId, keyPart, keyRest);
  }

  @Override
  public @Nullable String getAvatar(long serverId) {
    return status.getAvatar(serverId);
  }
}
