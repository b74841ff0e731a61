// Stands in for the host IDE platform's alarm (not the real thing): runs a request on the event thread after a
// delay, unless its parent has been disposed by then.
package com.intellij.util;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import javax.swing.Timer;

public class Alarm {
  private final Disposable parent;

  public Alarm(Disposable parent) {
    this.parent = parent;
  }

  public void addRequest(Runnable request, int delayMillis) {
    Timer timer = new Timer(delayMillis, event -> {
      if (!Disposer.isDisposed(parent)) {
        request.run();
      }
    });
    timer.setRepeats(false);
    timer.start();
  }
}
