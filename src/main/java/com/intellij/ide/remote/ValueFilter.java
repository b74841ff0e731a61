package com.intellij.ide.remote;

/**
 * Picks the values of a licence entry that its status is made of.
 */
public class ValueFilter {
}
