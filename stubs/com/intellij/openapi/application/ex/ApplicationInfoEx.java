// Stands in for the host IDE platform's extended application information (not the real thing): the
// subscription form and tips are named by -Didea.subscription.form.id and -Didea.subscription.tips.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public String getSubscriptionFormId() {
    return System.getProperty("idea.subscription.form.id");
  }

  public boolean areSubscriptionTipsAvailable() {
    return Boolean.getBoolean("idea.subscription.tips");
  }
}
