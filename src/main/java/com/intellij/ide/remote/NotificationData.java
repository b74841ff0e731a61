package com.intellij.ide.remote;

import java.util.Collection;

/**
 * A licence notification's data: its type, title, message and actions.
 */
public interface NotificationData {
  NotificationType2 getType(long pluginId);

  String getDisplayTitle(int pluginId, byte keyPart, int keyRest);

  String getMessage(long pluginId);

  Collection getActions(long pluginId);
}
