package com.intellij.ide.consent;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/**
 * Holds the consent page's e-mail form (its text, field and submit button) for its model's listener; it is
 * handed on through the lookup table only.
 */
final class FormValidator {
  final ConsentPanel panel;
  final JEditorPane pane;
  final JBTextField field;
  final JButton submit;

  FormValidator(ConsentPanel panel, JEditorPane pane, JBTextField field, JButton submit) {
    this.panel = panel;
    this.pane = pane;
    this.field = field;
    this.submit = submit;
  }
}
