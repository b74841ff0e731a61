package com.intellij.ide.statistics.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/**
 * Records the events of one started session: its group, context, size and the input that started it.
 */
final class TrackingHandler {
  private final long key;
  private final EventLogProxy log;
  private final EventGroup group;
  private final RemoteContext context;
  private final String size;
  private final FusInputEvent input;

  TrackingHandler(long key, EventLogProxy log, EventGroup group, RemoteContext context, String size, FusInputEvent input) {
    this.key = key;
    this.log = log;
    this.group = group;
    this.context = context;
    this.size = size;
    this.input = input;
  }
}
