package com.intellij.ide.statistics.events;

/**
 * Tracks the session whose events a log records.
 */
final class SessionTracker {
  private final EventLogProxy log;
  private final long key;

  SessionTracker(EventLogProxy log, int high, byte middle, int low) {
    this.log = log;
    this.key = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
  }
}
