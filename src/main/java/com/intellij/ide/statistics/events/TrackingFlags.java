package com.intellij.ide.statistics.events;

/**
 * Flow flags that the event log only tests: on the usual path tracking is off (so a missing handler ends a
 * call) and recording is on (so a started session can be stopped); starting a session sets recording anew.
 */
final class TrackingFlags {
  private static final boolean TRACKING = false;
  private static boolean recording = true;

  private TrackingFlags() {
  }

  static boolean isTracking() {
    return TRACKING;
  }

  static boolean isRecording() {
    return recording;
  }

  static void setRecording(boolean value) {
    recording = value;
  }
}
