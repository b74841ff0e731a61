package com.intellij.ide.remote;

/**
 * An entry failed its verification.
 */
public class VerificationException extends Exception {
}
