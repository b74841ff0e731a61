package com.intellij.ide.session.ui;

/**
 * An event of a session tree.
 */
public class TreeEvent {
}
