package com.intellij.ide.remote;

/**
 * Binds a messages handler to the session host it serves.
 */
public class Binding {
}
