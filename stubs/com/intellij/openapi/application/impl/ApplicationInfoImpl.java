// Stands in for the host IDE platform's application information (not the real thing).
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

/**
 * The running IDE's information: here its build is named by -Didea.build.code and -Didea.build.number, and it has no
 * subscription form, so it offers no subscription tips.
 */
public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return SHADOW;
  }

  public String getFullApplicationName() {
    return com.intellij.openapi.application.ApplicationNamesInfo.getInstance().getFullProductName();
  }

  public BuildNumber getBuild() {
    return new BuildNumber(System.getProperty("idea.build.code", ""), System.getProperty("idea.build.number", "SNAPSHOT"));
  }

  /** When the running build was made: -Didea.build.time (milliseconds since the epoch), else the epoch. */
  public Calendar getBuildTime() {
    Calendar time = Calendar.getInstance();
    time.setTimeInMillis(Long.getLong("idea.build.time", 0L));
    return time;
  }

  @Override
  public String getSubscriptionFormId() {
    return null;
  }

  @Override
  public boolean areSubscriptionTipsAvailable() {
    return false;
  }

  /** The product's version name, from -Didea.version.name. */
  public String getVersionName() {
    return System.getProperty("idea.version.name", "");
  }
}
