package com.intellij.ide.binding;

/**
 * A shared session that cannot be set up, with its message.
 */
public class SessionException extends Exception {
  final long key;

  SessionException(String message, long key) {
    super(message);
    this.key = key;
  }
}
