package com.intellij.ide.coroutine;

/**
 * A licence asset could not be loaded, stored or sent.
 */
public class AssetLoadException extends Exception {
  private final String title;

  public AssetLoadException(String title, long key, String message) {
    super(message);
    this.title = title;
  }
}
