// Stands in for the host IDE platform's usage event field (not the real thing): a named field of an event.
package com.intellij.internal.statistic.eventLog.events;

public class EventField<T> {
  private final String name;

  public EventField(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
