package com.intellij.ide.consent;

import com.intellij.ide.coroutine.BannerFlags;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog that asks for a remote session's consent (the agreement dialog); ConsentDialogs builds it only inside its
 * hidden calls, so it shows no content of its own.
 */
final class ConsentWindowFactory extends DialogWrapper {
  private final BannerFlags banner;
  private final @NotNull ConsentData data;
  private final @NotNull String productName;

  ConsentWindowFactory(BannerFlags banner, long key, @NotNull ConsentData data, @NotNull String productName) {
    super(null);
    this.banner = banner;
    this.data = data;
    this.productName = productName;
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
