package com.intellij.ide.consent;

/**
 * Holds the consent page's listener of its host's state; it is handed on through the lookup table only.
 */
final class ConsentStateListener {
  final ConsentPanel panel;

  ConsentStateListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
