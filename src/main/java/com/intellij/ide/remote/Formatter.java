package com.intellij.ide.remote;

/**
 * Turns a licence entry's value into its shown text.
 */
public class Formatter {
}
