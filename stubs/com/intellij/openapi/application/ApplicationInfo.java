// Stands in for the host IDE platform's application information (not the real thing): the running IDE's
// information is ApplicationInfoImpl's.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return ApplicationInfoImpl.getShadowInstance();
  }
}
