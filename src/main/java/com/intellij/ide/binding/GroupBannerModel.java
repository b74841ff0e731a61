package com.intellij.ide.binding;

import com.intellij.ide.dialogs.ActionContext;

/**
 * The model of a group of banners in a session tree.
 */
public class GroupBannerModel extends BaseBannerModel {
  public GroupBannerModel(ActionContext context) {
    super(context);
  }
}
