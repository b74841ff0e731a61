// Stands in for the host IDE platform's plug-in id (not the real thing).
package com.intellij.openapi.extensions;

/** The id of a plug-in. */
public final class PluginId {
  private final String idString;

  private PluginId(String idString) {
    this.idString = idString;
  }

  public static PluginId getId(String idString) {
    return new PluginId(idString);
  }

  public String getIdString() {
    return idString;
  }
}
