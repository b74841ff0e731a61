package com.intellij.ide.binding;

/**
 * A sharing option offered as a tip: the feature flag it switches and its shown name.
 */
public final class TipEntry {
  final String featureFlag;
  final String name;

  public TipEntry(String featureFlag, String name) {
    this.featureFlag = featureFlag;
    this.name = name;
  }

  /** The feature flag that the option switches. */
  public String getOptionName() {
    return featureFlag;
  }
}
