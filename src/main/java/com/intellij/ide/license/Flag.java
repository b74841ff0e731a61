package com.intellij.ide.license;

/**
 * Flow flag of the licence pages; callers only test the array that holds it for null.
 */
public final class Flag {
}
