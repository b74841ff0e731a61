package com.intellij.ide.consent;

/**
 * Holds the consent page's close callback, handed to its consent model; it is handed on through the lookup table only.
 */
final class ConsentCallback {
  final ConsentPanel panel;

  ConsentCallback(ConsentPanel panel) {
    this.panel = panel;
  }
}
