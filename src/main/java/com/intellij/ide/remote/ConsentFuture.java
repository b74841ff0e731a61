package com.intellij.ide.remote;

/**
 * The consent state that a session's opening will come to.
 */
public class ConsentFuture {
}
