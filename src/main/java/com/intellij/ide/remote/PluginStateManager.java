package com.intellij.ide.remote;

/**
 * Owns the plug-in state listener; its flow flags are only tested for null and are present on the usual path.
 */
public class PluginStateManager {
  private static final String[] FLOW_FLAGS = new String[2];

  public static String[] flowFlags() {
    return FLOW_FLAGS;
  }
}
