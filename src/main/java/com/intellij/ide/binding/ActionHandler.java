package com.intellij.ide.binding;

/**
 * A licence page's handler whose items can be read anew.
 */
public interface ActionHandler extends BannerModel {
  void refreshItems();

  void perform();
}
