package com.intellij.ide.remote;

/**
 * The licence server answered with an error.
 */
public class LicenseServerException extends Exception {
}
