package com.intellij.ide.remote;

/**
 * A typed key of a lease's values.
 */
public class Key<T> {
}
