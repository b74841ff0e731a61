package com.intellij.ide.dialogs;

/**
 * The texts and links of a session's messages.
 */
public interface ActionText {
  String getLinkTarget();

  String getExtraLinkTarget();
}
