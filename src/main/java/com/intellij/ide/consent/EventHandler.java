package com.intellij.ide.consent;

/**
 * Told when a sharing option's connection state changes.
 */
@FunctionalInterface
public interface EventHandler {
  void onStateChanged(ConnectionState state);
}
