package com.intellij.ide.consent;

import java.awt.CardLayout;
import javax.swing.JPanel;

/**
 * Shows the card of a consent page that is named after the connection state it is told of.
 */
final class PageSwitcher implements EventHandler {
  private final ConsentPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  PageSwitcher(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void onStateChanged(ConnectionState state) {
    layout.show(cards, state.name());
  }
}
