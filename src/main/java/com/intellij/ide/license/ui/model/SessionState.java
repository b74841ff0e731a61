package com.intellij.ide.license.ui.model;

/**
 * The state of the session an access page waits for; the page reads it through its handler.
 */
public interface SessionState {
}
