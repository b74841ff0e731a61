package com.intellij.ide.remote;

/**
 * Holds the result of a licence model item.
 */
public class ResultHolder {
}
