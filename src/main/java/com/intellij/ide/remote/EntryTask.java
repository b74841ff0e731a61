package com.intellij.ide.remote;

/**
 * The scheduled refresh of the latest cached entry.
 */
public class EntryTask {
  private final ScheduledEntryCache cache;
  private final LicensedResponse latest;
  private final long period;

  public EntryTask(long key, ScheduledEntryCache cache, LicensedResponse latest, long period) {
    this.cache = cache;
    this.latest = latest;
    this.period = period;
  }
}
