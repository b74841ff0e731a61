package com.intellij.ide.remote;

/**
 * A value sent to the licence server under its key.
 */
public final class KeyedValue {
  private final long key;
  private final String value;

  public KeyedValue(long key, String value) {
    this.key = key;
    this.value = value;
  }
}
