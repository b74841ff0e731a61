package com.intellij.ide.coroutine;

/**
 * The licence session that the client's tasks and screens work on.
 */
public class SessionHost {
}
