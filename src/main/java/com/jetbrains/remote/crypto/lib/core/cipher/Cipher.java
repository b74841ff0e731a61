package com.jetbrains.remote.crypto.lib.core.cipher;

/**
 * A block cipher over a channel, as {@link com.jetbrains.remote.crypto.PaddingCipher} wraps one.
 */
public interface Cipher {
  void bindChannel(long key, boolean forEncryption, Channel channel);

  int getHeaderSize(long key);

  int getBlockSize(long key);

  byte[] encrypt(byte[] input, int inOff, long key, int inLen) throws CipherException;
}
