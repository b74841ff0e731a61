package com.intellij.ide.license.ui;

import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ide.license.Flag;
import com.intellij.ui.components.JBPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the licence pages: holds the page's model and the context it is shown in; a page lays out its content in
 * initLayout. The flow flags are present on the usual path, so callers go on with their work.
 */
abstract class Registry2<T extends BannerModel> extends JBPanel<Registry2<T>> {
  private static final Flag[] FLAGS = new Flag[1];
  private static final BannerFlags[] CURRENT = new BannerFlags[1];

  protected final @NotNull T myModel;
  protected final @NotNull ActionContext myActionContext;

  Registry2(@NotNull T model) {
    myModel = model;
    myActionContext = model.getSession();
  }

  Registry2(long key, @NotNull T model) {
    this(model);
  }

  abstract void initLayout(long address);

  static Flag[] flags() {
    return FLAGS;
  }

  static BannerFlags[] current() {
    return CURRENT;
  }
}
