package com.intellij.ide.statistics.events;

/**
 * Tracks the session whose events a log records.
 */
final class SessionTracker {
  private final EventLogProxy log;

  SessionTracker(EventLogProxy log, int high, byte middle, int low) {
    this.log = log;
  }
}
