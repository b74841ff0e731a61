// Stands in for the host IDE platform's network timeout signal (not the real thing).
package com.intellij.net.transport;

/** Thrown when a network call runs out of time. */
public class TimeoutSignal extends RuntimeException {
  public TimeoutSignal() {
  }

  public TimeoutSignal(String message) {
    super(message);
  }
}
