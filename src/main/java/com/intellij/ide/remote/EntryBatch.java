package com.intellij.ide.remote;

/**
 * The cached entries found for one request.
 */
public class EntryBatch {
}
