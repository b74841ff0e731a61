package com.intellij.ide.remote;

/**
 * A request for a cached licence entry.
 */
public class EntryRequest {
}
