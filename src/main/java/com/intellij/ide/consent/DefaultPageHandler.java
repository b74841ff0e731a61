package com.intellij.ide.consent;

/**
 * Holds the handler of the consent page's default page; it is handed on through the lookup table only.
 */
final class DefaultPageHandler {
  final ConsentPanel panel;

  DefaultPageHandler(ConsentPanel panel) {
    this.panel = panel;
  }
}
