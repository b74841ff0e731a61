package com.jetbrains.hash;

/**
 * The result of checking a certificate chain against the revocation lists; it is made through a hidden lookup.
 */
public class RevocationResult {
}
