// Stands in for the host IDE platform's product names (not the real thing): the names come from the
// system properties the IDE's launcher sets, and stand for themselves when unset.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return System.getProperty("idea.platform.product.name", "IDE");
  }
}
