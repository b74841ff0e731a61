package com.intellij.ide.consent;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JPanel;

/**
 * The part of a consent page that shows the consent it asks for; its members are reached through the lookup
 * table only, so it records no choice of its own.
 */
public class ConsentChecker extends JPanel {
  final Consent consent;

  ConsentChecker(long key, Consent consent) {
    this.consent = consent;
    setOpaque(false);
  }
}
