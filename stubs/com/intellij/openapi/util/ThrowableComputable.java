// Stands in for the host IDE platform's computation that may throw (not the real thing).
package com.intellij.openapi.util;

@FunctionalInterface
public interface ThrowableComputable<T, E extends Throwable> {
  T compute() throws E;
}
