/*
 * Holds one string set at construction and exposes it only through getText, which reads a field
 * resolved from a fixed id and the caller's key.
 */
package com.intellij.ide.remote;

import com.jetbrains.codeWithMe.model.ArgArrays;

public class ValueHolder2 {
  private final String text;

  public ValueHolder2(String text) {
    this.text = text;
  }

  public String getText(long key) {
    try {
      return (String) ArgArrays.resolveField(-8564157830138933837L, key).get(this);
    }
    catch (Throwable t) {
      // Any lookup or access failure, including one caused by a wrong key, reaches the caller
      // unchecked.
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
