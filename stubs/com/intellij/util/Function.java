// Stands in for the host IDE platform's function interface (not the real thing).
package com.intellij.util;

public interface Function<Param, Result> {
  Result fun(Param param);
}
