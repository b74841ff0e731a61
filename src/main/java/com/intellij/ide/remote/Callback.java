package com.intellij.ide.remote;

/**
 * The failure that a licence server call reports back: its message and its cause.
 */
public interface Callback {
  String getMessage();

  Throwable getCause();
}
