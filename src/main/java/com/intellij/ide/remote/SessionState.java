package com.intellij.ide.remote;

/**
 * Whether a session that is left still has users to tell.
 */
public class SessionState {
}
