package com.intellij.ide.dialogs;

/**
 * Binds a licence page's actions to its buttons.
 */
public class ActionBinder {
}
