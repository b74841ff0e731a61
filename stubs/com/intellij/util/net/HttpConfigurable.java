// Stands in for the host IDE platform's proxy settings (not the real thing): no settings dialog opens here, so
// editing them changes nothing.
package com.intellij.util.net;

import javax.swing.JComponent;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
