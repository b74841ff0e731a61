/*
 * Answers the ConnectionStatus queries from a user id, token, login and avatar fixed at
 * construction, ignoring every server id and key argument.
 */
package com.intellij.ide.remote;

import com.intellij.ide.dialogs.ConnectionStatus;
import org.jetbrains.annotations.Nullable;

/**
 * The account login that a lease holds, read back from its sealed values.
 */
public class LinkData implements ConnectionStatus {
  private final String userId;
  private final String token;
  private final String login;
  private final String avatar;

  /**
   * The email and name arguments are accepted but not stored, so no getter can return them.
   */
  public LinkData(String userId, String token, String login, String avatar, String email, String name) {
    this.userId = userId;
    this.token = token;
    this.login = login;
    this.avatar = avatar;
  }

  @Override
  public @Nullable String getUserId() {
    return userId;
  }

  @Override
  public @Nullable String getToken(long serverId) {
    return token;
  }

  @Override
  public @Nullable String getLogin(int serverId, byte keyPart, int keyRest) {
    return login;
  }

  @Override
  public @Nullable String getAvatar(long serverId) {
    return avatar;
  }
}
