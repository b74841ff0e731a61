package com.intellij.ide.remote;

/**
 * The source of a session host's child entries.
 */
public class ChildSource {
}
