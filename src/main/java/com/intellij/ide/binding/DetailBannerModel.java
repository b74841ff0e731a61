package com.intellij.ide.binding;

import com.intellij.ide.dialogs.ActionContext;

/**
 * The model of a banner's details in a session tree.
 */
public class DetailBannerModel extends BaseBannerModel {
  public DetailBannerModel(ActionContext context) {
    super(context);
  }
}
