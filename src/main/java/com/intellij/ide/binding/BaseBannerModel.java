package com.intellij.ide.binding;

import com.intellij.ide.dialogs.ActionContext;

/**
 * The model of a banner node of a session tree.
 */
public class BaseBannerModel extends ModelBinding {
  public BaseBannerModel(ActionContext context) {
    super(context);
  }
}
