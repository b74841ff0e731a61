package com.jetbrains.licensing.hash;

/**
 * The licence server's certificate is not trusted.
 */
public class ServerCertificateException extends Exception {
}
