package com.intellij.ide.consent;

/**
 * Told of each new state of a consent session.
 */
@FunctionalInterface
public interface EventHandler {
  void handle(ConnectionState state);
}
