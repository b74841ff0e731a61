package com.intellij.ide.consent;

import com.intellij.ui.components.ActionLink;

/**
 * Holds the consent page's link that its model shows or hides; it is handed on through the lookup table only.
 */
final class ActionHandler {
  final ConsentPanel panel;
  final ActionLink link;

  ActionHandler(ConsentPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
