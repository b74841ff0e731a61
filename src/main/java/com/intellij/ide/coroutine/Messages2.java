package com.intellij.ide.coroutine;

/**
 * Shows the licence client's messages.
 */
public interface Messages2 {
}
