package com.jetbrains.hash;

/**
 * A server response together with whether its request carried parameters.
 */
public class CertificateContext<T> {
  private final T response;
  private final boolean hasParameters;

  public CertificateContext(T response, boolean hasParameters) {
    this.response = response;
    this.hasParameters = hasParameters;
  }
}
