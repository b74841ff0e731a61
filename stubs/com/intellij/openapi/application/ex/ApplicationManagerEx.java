// Stands in for the host IDE platform's extended application manager (not the real thing): a restart
// exits the application stand-in with the restart flag and counts the restarts asked for.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class ApplicationManagerEx {
  private static final ApplicationEx APPLICATION = new ApplicationEx();

  public static ApplicationEx getApplicationEx() {
    return APPLICATION;
  }

  /** The application's restart entry. */
  public static final class ApplicationEx {
    private final AtomicInteger restarts = new AtomicInteger();

    public void restart(boolean exitConfirmed) {
      restarts.incrementAndGet();
      ApplicationManager.getApplication().exit(false, exitConfirmed, true);
    }

    public int getRestartCount() {
      return restarts.get();
    }
  }
}
