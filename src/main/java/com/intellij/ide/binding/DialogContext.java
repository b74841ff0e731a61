package com.intellij.ide.binding;

/**
 * The model of the licence list page, told of each event with the caller's key.
 */
public interface DialogContext {
  void dispatchEvent(long key);
}
