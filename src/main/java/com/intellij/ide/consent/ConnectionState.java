package com.intellij.ide.consent;

/**
 * Connection state of a sharing option.
 */
public enum ConnectionState {
  CONNECTED,
  DISCONNECTED
}
