package com.intellij.ide.consent;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

/**
 * The consent page's key listener of its e-mail field; what it does is reached through the lookup table only.
 */
final class KeyHandler extends KeyAdapter {
  final ConsentPanel panel;
  final JBTextField field;

  KeyHandler(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
