package com.intellij.ide.Y.u;

/**
 * The subscription tips dialog's default listener, made over the tips' state; nothing in the files reads what it was
 * made from.
 */
final class Yn implements Yy {
  Yn(L state, long key) {
  }
}
