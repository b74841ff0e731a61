package com.jetbrains.shared.util;

/**
 * Two values kept together: the platform's pair.
 */
public class Pair<A, B> extends com.intellij.openapi.util.Pair<A, B> {
  public Pair(A first, B second) {
    super(first, second);
  }
}
