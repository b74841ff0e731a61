/*
 * Holds a notification's type, two title strings, message and action list, set once in the
 * constructor and handed out through the NotificationData getters. The type, message and actions
 * getters ignore their plugin id argument.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.NotificationData;
import com.intellij.ide.remote.NotificationType2;

import java.util.Collection;
import java.util.List;

class NotificationDataImpl implements NotificationData {
    @Override
    public NotificationType2 getType(long pluginId) {
        return type;
    }

    @Override
    public String getDisplayTitle(int pluginId, byte keyPart, int keyRest) {
        // The title is returned whenever PlatformUtil.getFlags() is non-null, even if the title is
        // null. Only when the flags are null and the title is null does it fall back to ttl.
        if (PlatformUtil.getFlags() != null || title != null) {
            return title;
        }

        return ttl;
    }

    @Override
    public String getMessage(long pluginId) {
        return message;
    }

    @Override
    public Collection getActions(long pluginId) {
        return actions;
    }

    final NotificationType2 type;
    final String title;
    final String ttl;
    final String message;
    /**
     * A raw list, stored as the caller passed it.
     */
    final List actions;

    NotificationDataImpl(NotificationType2 type,
        String title,
        String ttl,
        String message,
        List actions) {
        this.type = type;
        this.title = title;
        this.ttl = ttl;
        this.message = message;
        this.actions = actions;
    }
}
