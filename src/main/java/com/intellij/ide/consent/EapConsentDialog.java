package com.intellij.ide.consent;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog that asks for the early-access feedback consent (the privacy dialog); ConsentDialogs builds it only
 * inside its hidden calls, so it shows no content of its own.
 */
final class EapConsentDialog extends DialogWrapper {
  private final @NotNull String productName;
  private final Consent consent;

  EapConsentDialog(@NotNull String productName, long key, Consent consent) {
    super(null);
    this.productName = productName;
    this.consent = consent;
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
