package com.intellij.ide.consent;

import com.intellij.ui.components.JBBox;

/**
 * Holds the consent page's reconnect row for its model's listener; it is handed on through the lookup table only.
 */
final class FormValidatorHost {
  final ConsentPanel panel;
  final JBBox reconnectBox;

  FormValidatorHost(ConsentPanel panel, JBBox reconnectBox) {
    this.panel = panel;
    this.reconnectBox = reconnectBox;
  }
}
