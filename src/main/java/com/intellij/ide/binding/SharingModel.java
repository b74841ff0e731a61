package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;

/**
 * Model of the access settings page; runAction applies the chosen sharing settings.
 */
public interface SharingModel extends BannerModel {
  CompletionStage runAction();
}
