package com.intellij.ide.binding;

/**
 * Flow flags of the share dialog's helper: enabled and not active on the usual path, so that it goes on with its
 * work and its checks.
 */
public final class FeatureFlags {
  private static final boolean ENABLED = true;
  private static final boolean ACTIVE = false;

  public static boolean enabled() {
    return ENABLED;
  }

  public static boolean active() {
    return ACTIVE;
  }
}
