// Stands in for the host IDE platform's plug-in descriptor (not the real thing).
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

/** A loaded plug-in's descriptor. */
public interface IdeaPluginDescriptor {
  PluginId getPluginId();
}
