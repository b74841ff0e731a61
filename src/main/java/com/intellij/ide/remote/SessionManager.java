package com.intellij.ide.remote;

/**
 * The launcher that owns the remote sessions and their model entries; its entries are reached through the
 * hidden lookups.
 */
public abstract class SessionManager extends StartupLauncher {
  protected SessionManager(int high, LazyHolder model, byte middle, int low) {
    super(high, model, middle, low);
  }
}
