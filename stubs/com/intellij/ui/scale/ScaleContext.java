// Stands in for the host IDE platform's scale context (not the real thing): this machine's screen at scale 1.
package com.intellij.ui.scale;

public final class ScaleContext {
  private ScaleContext() {
  }

  public static ScaleContext create() {
    return new ScaleContext();
  }
}
