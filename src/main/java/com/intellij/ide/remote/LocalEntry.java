package com.intellij.ide.remote;

/**
 * A licence entry that was made on this machine.
 */
public interface LocalEntry {
}
