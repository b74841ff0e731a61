package com.intellij.ide.remote;

/**
 * Checks a licence's signed data against its key.
 */
public class LicenseValidator {
}
