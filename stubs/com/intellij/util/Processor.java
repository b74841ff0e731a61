// Stands in for the host IDE platform's processor interface (not the real thing).
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
