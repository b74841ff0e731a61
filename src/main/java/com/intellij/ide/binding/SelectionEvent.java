package com.intellij.ide.binding;

/**
 * A selection in a session tree.
 */
public class SelectionEvent {
}
