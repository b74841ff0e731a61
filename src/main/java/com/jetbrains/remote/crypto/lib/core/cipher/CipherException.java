package com.jetbrains.remote.crypto.lib.core.cipher;

/**
 * A block that a cipher cannot process.
 */
public class CipherException extends Exception {
  public CipherException(String message) {
    super(message);
  }
}
