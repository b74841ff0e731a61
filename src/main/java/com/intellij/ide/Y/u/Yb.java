package com.intellij.ide.Y.u;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The "why to enable" link of the subscription tips panel: a click shows or hides the description, as the arrow does.
 */
final class Yb implements HyperlinkListener {
  private final U panel;
  private final AtomicBoolean expanded;
  private final JEditorPane description;

  Yb(U panel, AtomicBoolean expanded, JEditorPane description) {
    this.panel = panel;
    this.expanded = expanded;
    this.description = description;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
      return;
    }
    description.setVisible(!expanded.get());
    expanded.set(description.isVisible());
    panel.revalidate();
  }
}
