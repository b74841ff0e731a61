package com.intellij.ide.agreement;

/**
 * Flow flags that callers only test for null; absent on the usual path, so they go on with their work.
 */
public final class FlowFlag {
  private static FlowFlag[] current;

  public static FlowFlag[] current() {
    return current;
  }
}
