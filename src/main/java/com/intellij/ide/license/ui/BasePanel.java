package com.intellij.ide.license.ui;

import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.dialogs.ActionContext;
import com.intellij.ui.components.JBPanel;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the licence dialog pages: holds the page's model and the context it is shown in; subclasses lay out their
 * content in buildUi.
 */
abstract class BasePanel<T extends BannerModel> extends JBPanel<BasePanel<T>> {
  protected final @NotNull T myModel;
  protected final @NotNull ActionContext myActionContext;

  BasePanel(@NotNull T model) {
    myModel = model;
    myActionContext = model.getSession();
  }

  abstract void buildUi(long key);

  int getIndent() {
    return myActionContext == ActionContext.SLIDES ? 40 : 20;
  }

  boolean isTopLevelEnabled() {
    return false;
  }

  @NotNull JPanel createBannerHolder() {
    JPanel holder = new JPanel();
    holder.setOpaque(false);
    return holder;
  }
}
