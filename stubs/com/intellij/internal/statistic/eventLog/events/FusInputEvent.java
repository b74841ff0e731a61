// Stands in for the host IDE platform's usage input event (not the real thing): the input that started an
// action, as a usage event records it.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public final class FusInputEvent {
  private final ActionEvent event;

  private FusInputEvent(ActionEvent event) {
    this.event = event;
  }

  public static FusInputEvent from(ActionEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }
}
