package com.jetbrains.certpath;

/**
 * A certificate chain that a certificate revocation list rejects.
 */
public class ChainValidationException extends Exception {
  public ChainValidationException(CertificateChainVerifier verifier, String message) {
    super(message);
  }
}
