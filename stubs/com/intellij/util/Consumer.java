// Stands in for the host IDE platform's callback interface (not the real thing).
package com.intellij.util;

public interface Consumer<T> {
  void consume(T t);
}
