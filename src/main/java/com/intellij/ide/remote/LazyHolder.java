/*
 * Makes its value on the first get and returns that same value on every later call.
 */
package com.intellij.ide.remote;

import java.util.function.Supplier;

/**
 * A value made on its first use.
 */
public final class LazyHolder {
  private final Supplier<?> supplier;
  private Object value;
  private boolean made;

  public LazyHolder(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  /**
   * Synchronized, so the supplier runs once even under concurrent calls. A null result still
   * counts as made, and a throwing supplier leaves made false so the next call retries.
   */
  public synchronized Object get() {
    if (!made) {
      value = supplier.get();
      made = true;
    }
    return value;
  }
}
