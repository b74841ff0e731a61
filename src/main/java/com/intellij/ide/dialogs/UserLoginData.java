/*
 * A ConnectionStatus for a known user. The user id and login are fixed at construction and
 * returned as given, while the token and avatar are always null whatever id they are asked for.
 */
package com.intellij.ide.dialogs;

import org.jetbrains.annotations.Nullable;

class UserLoginData implements ConnectionStatus {
    final String userId;

    final String login;

    UserLoginData(String userId, String login) {
        this.userId = userId;
        this.login = login;
    }

    @Override
    public @Nullable String getUserId() {
        return userId;
    }

    @Override
    public @Nullable String getToken(long serverId) {
        return null;
    }

    @Override
    public @Nullable String getLogin(int serverId, byte keyPart, int keyRest) {
        // The server id and key parts are ignored; the same login is returned for every server.
        return login;
    }

    @Override
    public @Nullable String getAvatar(long serverId) {
        return null;
    }
}
