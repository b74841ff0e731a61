// Stands in for the host IDE platform's usage event with two fields (not the real thing): the usage
// collector's stand-in collects nothing here, so a logged event goes nowhere.
package com.intellij.internal.statistic.eventLog.events;

public class EventId2<T1, T2> {
  public void log(T1 first, T2 second) {
  }
}
