package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ApplicationService;
import com.intellij.ide.coroutine.ExitCheck;
import com.intellij.ide.coroutine.Messages2;
import com.intellij.ide.coroutine.ModelKind;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * Flow flags that the licence client's startup and response classes only test for null; the array is present on
 * the usual path. Also the base of the launchers that open a licensed client session: the launcher is handed a key
 * split in three parts and a lazily made model.
 */
public abstract class StartupLauncher {
  private static final String[] FLAGS = new String[3];

  public static String[] getFlags() {
    return FLAGS;
  }

  public static String[] currentFlags() {
    return FLAGS;
  }

  public static String[] flags() {
    return FLAGS;
  }

  public static String[] loadStrings() {
    return FLAGS;
  }

  private volatile boolean active;

  protected StartupLauncher(int high, LazyHolder model, byte middle, int low) {
  }

  protected abstract boolean isInitialized(int high, byte middle, int low);

  public abstract Messages2 getConnector(int high, byte middle, int low);

  public abstract ExitCheck getSessionState(long seed);

  public abstract String getSessionName(long seed);

  public abstract ApplicationService getSessionHandler(long seed);

  public abstract void start(long seed, ModelKind model);

  protected boolean allowsReconnect(long seed) {
    return true;
  }

  protected void setReady(int high, byte middle, int low) {
  }

  protected void setActive(long seed) {
    active = true;
  }

  /** Starts the launcher: it becomes active, and the result is done at once. */
  public Deferred launchAsync(long seed) {
    setActive(seed);
    return CompletableDeferredKt.CompletableDeferred(active);
  }

  protected void resetState(long seed) {
    active = false;
  }
}
