package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/**
 * Work that the application runs for the licence client, told when it is done.
 */
public interface ApplicationCallback {
  void requestLicenseTicket(Application application);

  default void onFinished(long key) {
  }
}
