/*
 * A ConnectionStatus with no user behind it. Every accessor returns null whatever server id or key
 * parts it is given, so callers must handle a missing user id, token, login and avatar.
 */
package com.intellij.ide.dialogs;

import org.jetbrains.annotations.Nullable;

class EmptyLoginData implements ConnectionStatus {
    @Override
    public @Nullable String getUserId() {
        return null;
    }

    @Override
    public @Nullable String getToken(long serverId) {
        return null;
    }

    @Override
    public @Nullable String getLogin(int serverId, byte keyPart, int keyRest) {
        return null;
    }

    @Override
    public @Nullable String getAvatar(long serverId) {
        return null;
    }
}
