package com.intellij.ide.consent;

import com.intellij.ide.agreement.FlowFlag;
import com.intellij.ide.coroutine.BannerFlags;

/**
 * Connection state of a sharing option.
 */
public enum ConnectionState {
  CONNECTED,
  DISCONNECTED;

  // Flow flags that callers only test for null; present on the usual path, so they go on with their work.
  private static final BannerFlags[] FLAGS = new BannerFlags[1];

  public static BannerFlags[] flags() {
    return FLAGS;
  }

  // The consent page's flow flags, tested for null only; absent on the usual path, so it goes on with its work.
  private static FlowFlag[] flowFlags;

  public static FlowFlag[] flowFlags() {
    return flowFlags;
  }

  public static void setFlowFlags(FlowFlag[] flags) {
    flowFlags = flags;
  }
}
