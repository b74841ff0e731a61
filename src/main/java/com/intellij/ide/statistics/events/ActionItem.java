package com.intellij.ide.statistics.events;

/**
 * A licence page's action as it is logged: whether the session was connected.
 */
public enum ActionItem {
  CONNECTED,
  DISCONNECTED
}
