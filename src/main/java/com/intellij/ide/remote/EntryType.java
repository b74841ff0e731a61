package com.intellij.ide.remote;

/**
 * The type of a requested licence entry.
 */
public enum EntryType {
}
