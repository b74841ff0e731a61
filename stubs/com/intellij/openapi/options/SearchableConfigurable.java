// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
