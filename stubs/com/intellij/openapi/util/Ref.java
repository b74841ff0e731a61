// Stands in for the host IDE platform's mutable reference (not the real thing).
package com.intellij.openapi.util;

/** Holds one value that can be replaced. */
public class Ref<T> {
  private T value;

  public Ref() {
  }

  public Ref(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
