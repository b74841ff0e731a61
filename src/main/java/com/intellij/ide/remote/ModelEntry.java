package com.intellij.ide.remote;

import com.intellij.ide.pluginmeta.PluginInfo;
import com.intellij.ide.pluginmeta.RemoteSessionInfo;

/**
 * One plug-in of a launched session, with the session data made for it.
 */
public class ModelEntry {
  private final StartupLauncher launcher;
  private final PluginInfo plugin;
  private final long key;
  private final RemoteSessionInfo info;

  public ModelEntry(StartupLauncher launcher, PluginInfo plugin, long key, RemoteSessionInfo info) {
    this.launcher = launcher;
    this.plugin = plugin;
    this.key = key;
    this.info = info;
  }
}
