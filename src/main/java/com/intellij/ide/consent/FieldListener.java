package com.intellij.ide.consent;

import com.intellij.ui.components.JBTextField;

/**
 * Holds the consent page's e-mail field for its model's listener; it is handed on through the lookup table only.
 */
final class FieldListener {
  final ConsentPanel panel;
  final JBTextField field;

  FieldListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
