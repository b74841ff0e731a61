// Stands in for the host IDE platform's plug-in manager (not the real thing): it keeps the set of plug-ins
// that were enabled through it.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Enables installed plug-ins. */
public final class PluginManager {
  private static final PluginManager INSTANCE = new PluginManager();

  private final Set<String> enabled = ConcurrentHashMap.newKeySet();

  public static PluginManager getInstance() {
    return INSTANCE;
  }

  public boolean enablePlugin(PluginId id) {
    return enabled.add(id.getIdString());
  }

  public boolean isEnabled(PluginId id) {
    return enabled.contains(id.getIdString());
  }
}
