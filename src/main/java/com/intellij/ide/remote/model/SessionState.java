package com.intellij.ide.remote.model;

/**
 * The saved state of a licensed session.
 */
public class SessionState {
}
