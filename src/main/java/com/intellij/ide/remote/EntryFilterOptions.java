package com.intellij.ide.remote;

/**
 * The options that a cached entry's builds are filtered with.
 */
public class EntryFilterOptions {
}
