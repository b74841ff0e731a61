package com.intellij.ide.remote.model;

/**
 * The licence record among a context's licence components.
 */
public class LicenseRecord {
}
