/*
 * Typed keys for the values shared by the licence dialog pages. The type parameter fixes each
 * key's value type, for example a DialogController for CONTROLLER.
 */
package com.intellij.ide.license.dialog.model;

import com.intellij.ide.binding.BannerCloseHandler;
import com.intellij.ide.binding.BannerEntry;
import com.intellij.ide.license.dialog.DialogController;

/**
 * Keys of the values the licence dialog pages share.
 */
public final class ModelKey<T> extends BannerCloseHandler<T> {
  public static final ModelKey<DialogController> CONTROLLER = new ModelKey<>("CONTROLLER");
  public static final ModelKey<BannerEntry> ERROR_BANNER = new ModelKey<>("ERROR_BANNER");
  public static final ModelKey<BannerEntry> INFO_BANNER = new ModelKey<>("INFO_BANNER");

  /**
   * Being private, this constructor allows no instances beyond the three constants.
   */
  private ModelKey(String name) {
    super(name);
  }
}
