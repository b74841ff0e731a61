package com.jetbrains.certpath;

/**
 * A certificate chain that the verifier could not verify.
 */
public class CertificateVerificationException extends Exception {
  public CertificateVerificationException(CertificateChainVerifier verifier, String message) {
    super(message);
  }
}
