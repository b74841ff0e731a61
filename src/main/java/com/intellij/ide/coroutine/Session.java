package com.intellij.ide.coroutine;

/**
 * What a session turns into after a problem: the answer of the error dialogs.
 */
public class Session {
}
