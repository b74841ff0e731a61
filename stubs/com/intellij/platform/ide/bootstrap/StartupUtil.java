// Stands in for the host IDE platform's start-up state (not the real thing).
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/** Whether this is the IDE's first start; here a start is never the first. */
public final class StartupUtil {
  public static final CompletableDeferred<Boolean> isInitialStart = CompletableDeferredKt.CompletableDeferred(Boolean.FALSE);

  private StartupUtil() {
  }
}
