// Stands in for the host IDE platform's usage event with any fields (not the real thing): the usage
// collector's stand-in collects nothing here, so a logged event goes nowhere.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;

public class VarargEventId {
  public void log(List<?> pairs) {
  }
}
