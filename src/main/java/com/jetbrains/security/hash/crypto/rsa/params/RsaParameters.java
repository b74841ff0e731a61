package com.jetbrains.security.hash.crypto.rsa.params;

import java.math.BigInteger;

/**
 * RSA key parameters, as the certificate chain verifier hands a certificate's public key to its hidden signature check;
 * only that check would read them.
 */
public class RsaParameters {
  public static class RsaPublicKeyParameters extends RsaParameters {
    public RsaPublicKeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent, long key) {
    }
  }
}
