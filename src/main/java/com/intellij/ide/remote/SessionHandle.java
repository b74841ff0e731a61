package com.intellij.ide.remote;

/**
 * The remote session that the session service works on.
 */
public class SessionHandle {
}
