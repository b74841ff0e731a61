package com.intellij.ide.pluginmeta;

import java.io.File;

/**
 * A plug-in's data in a launched session: the session's name and its cache file.
 */
public final class RemoteSessionInfo {
  private final PluginInfo plugin;
  private final String sessionName;
  private final File cacheFile;
  private final long key;

  public RemoteSessionInfo(PluginInfo plugin, String sessionName, File cacheFile, long key) {
    this.plugin = plugin;
    this.sessionName = sessionName;
    this.cacheFile = cacheFile;
    this.key = key;
  }
}
