package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;

/**
 * The feature flags that a licence page switches, and their update.
 */
public interface FeatureFlagsModel {
  CompletionStage<Void> scheduleUpdate();

  void putFlag(long flags, String content, boolean enabled);

  boolean hasFlag(String content, int node, byte constant, int keyLow);

  boolean isReady(long key);
}
