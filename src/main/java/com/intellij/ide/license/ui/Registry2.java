package com.intellij.ide.license.ui;

import com.intellij.ide.binding.BannerModel;
import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.ide.license.Flag;

import org.jetbrains.annotations.NotNull;

/**
 * A licence page whose content is laid out by initLayout; it is the page base (BasePanel) under another name, so its
 * buildUi lays out that content. The flow flags are present on the usual path, so callers go on with their work.
 */
abstract class Registry2<T extends BannerModel> extends BasePanel<T> {
  private static final Flag[] FLAGS = new Flag[1];
  private static final BannerFlags[] CURRENT = new BannerFlags[1];

  Registry2(long key, @NotNull T model) {
    super(model);
  }

  abstract void initLayout(long address);

  @Override
  void buildUi(long key) {
    initLayout(key);
  }

  static Flag[] flags() {
    return FLAGS;
  }

  static BannerFlags[] current() {
    return CURRENT;
  }
}
