// Stands in for the host IDE platform's intention list entry (not the real thing): an action with its text, the
// options under it and where it fixes.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.actionSystem.ShortcutSet;
import java.util.List;

public class IntentionActionWithTextCaching {
  private final IntentionAction action;
  private final String text;
  private final List<IntentionAction> optionActions;
  private final int fixOffset;

  public IntentionActionWithTextCaching(IntentionAction action, List<IntentionAction> optionActions, int fixOffset) {
    this.action = action;
    this.text = action.getText();
    this.optionActions = optionActions;
    this.fixOffset = fixOffset;
  }

  public IntentionAction getAction() {
    return action;
  }

  public String getText() {
    return text;
  }

  public List<IntentionAction> getOptionActions() {
    return optionActions;
  }

  public int getFixOffset() {
    return fixOffset;
  }

  /** The keys that run the action; none are bound to intentions here. */
  public static ShortcutSet getShortcutSet(IntentionAction action) {
    return null;
  }
}
