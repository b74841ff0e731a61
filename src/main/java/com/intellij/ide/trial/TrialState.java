package com.intellij.ide.trial;

/**
 * The running trial, if any. No trial is started here, so there is none.
 */
public final class TrialState {
  private static volatile TrialState current;

  private TrialState() {
  }

  public static TrialState current() {
    return current;
  }
}
