package com.intellij.ide.remote;

import java.io.IOException;

/**
 * A JSON document is not what the reader expects.
 */
public class DecodeException extends IOException {
  public DecodeException(String message) {
    super(message);
  }
}
