package com.jetbrains.ls.responses;

/**
 * A licence asset as the server sends it: its encoded text.
 */
public class EncodedAsset {
  private final String encoded;

  public EncodedAsset(String encoded) {
    this.encoded = encoded;
  }
}
