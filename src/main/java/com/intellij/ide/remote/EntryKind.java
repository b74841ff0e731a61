package com.intellij.ide.remote;

/**
 * The kind of entry a service request asks for.
 */
public class EntryKind {
}
