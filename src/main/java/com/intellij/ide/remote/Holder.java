package com.intellij.ide.remote;

/**
 * A session's value together with the detail it came with.
 */
public class Holder<T> {
  private final T value;
  private final Object detail;

  public Holder(T value, long key, Object detail) {
    this.value = value;
    this.detail = detail;
  }
}
