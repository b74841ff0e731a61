package com.intellij.ide.Y.u;

/**
 * Flow guard of the subscription tips panel and dialog: the array stays null, and while it is null their methods go on
 * with their work.
 */
final class X {
  private static int[] flags;

  private X() {
  }

  static int[] Y() {
    return flags;
  }
}
