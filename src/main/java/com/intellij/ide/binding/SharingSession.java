package com.intellij.ide.binding;

/**
 * Callbacks of a shared session; each call carries the caller's key.
 */
public interface SharingSession extends BannerModel {
  void onStarted(long key);

  void onStopped(long key);

  void onDisposed(long key);

  void handleActionEvent(long key);
}
