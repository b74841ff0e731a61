package com.intellij.ide.remote;

/**
 * Tells whether a server response, or the error it came with, is acceptable.
 */
public interface ResponseChecker<R> {
  boolean check(R response, Throwable error);
}
