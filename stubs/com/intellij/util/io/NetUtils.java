// Stands in for the host IDE platform's network helpers (not the real thing).
package com.intellij.util.io;

import java.io.IOException;

/** Network helpers; here no solution is known for a network error. */
public final class NetUtils {
  public static final NetUtils INSTANCE = new NetUtils();

  private NetUtils() {
  }

  public String getNetworkErrorSolutionMessage(IOException e, boolean proxy) {
    return null;
  }
}
