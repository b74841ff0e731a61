package com.intellij.ide.binding;

import com.intellij.ide.dialogs.ActionContext;

/**
 * The model of a session, at the root of a session tree's models.
 */
public class SessionModel extends ModelBinding {
  public SessionModel(ActionContext context) {
    super(context);
  }
}
