package com.intellij.ide.dialogs;

/**
 * The text of a dialog's action.
 */
public class ActionText {
}
