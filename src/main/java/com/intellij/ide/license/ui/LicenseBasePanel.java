package com.intellij.ide.license.ui;

import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ui.components.JBPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the licence pages whose model is a page's callbacks: holds that model and the context the page is shown in,
 * both handed in with the caller's key; the page is told of each new state.
 */
abstract class LicenseBasePanel<T> extends JBPanel<LicenseBasePanel<T>> {
  protected final @NotNull T myModel;
  protected final @NotNull ActionContext myActionContext;

  LicenseBasePanel(int keyHigh, @NotNull ActionContext actionContext, byte keyMid, int keyLow, @NotNull T model) {
    myModel = model;
    myActionContext = actionContext;
  }

  abstract void onStateChanged(long key);
}
