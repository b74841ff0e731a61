/*
 * Turns Registry2's initLayout into an abstract buildUi step. It also gives subclasses a
 * context-dependent indent and a transparent holder for banners.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.dialogs.ActionContext;

import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the licence dialog pages that lay out their content in buildUi.
 */
abstract class BasePanel<T extends BannerModel> extends Registry2<T> {
  BasePanel(@NotNull T model) {
    super(model);
  }

  BasePanel(long key, @NotNull T model) {
    super(key, model);
  }

  abstract void buildUi(long key);

  @Override
  void initLayout(long key) {
    // Subclasses lay out their pages in buildUi, which receives the key unchanged.
    buildUi(key);
  }

  int getIndent() {
    // Gives 40 when the page is on slides and 20 in the dialog.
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
