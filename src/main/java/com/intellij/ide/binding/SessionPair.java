package com.intellij.ide.binding;

/**
 * The two parts of a shared session's connection (its cache or client session, and the state or time it holds);
 * they are read through the lookup table only.
 */
public final class SessionPair {
  final Object first;
  final Object second;

  SessionPair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }
}
