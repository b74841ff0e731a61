package com.intellij.ide.dialogs;

/**
 * An option picked when a session is left: an entry of the exit choice and the kind asked for at start.
 */
public interface ExitOption {
}
