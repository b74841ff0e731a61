// Stands in for the host IDE platform's computation interface (not the real thing).
package com.intellij.openapi.util;

public interface Computable<T> {
  T compute();
}
