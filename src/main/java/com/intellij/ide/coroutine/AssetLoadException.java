package com.intellij.ide.coroutine;

/**
 * A licence asset could not be loaded, stored or sent.
 */
public class AssetLoadException extends Exception {
  public AssetLoadException(String message) {
    super(message);
  }
}
