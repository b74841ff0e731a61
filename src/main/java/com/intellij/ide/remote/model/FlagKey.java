package com.intellij.ide.remote.model;

/**
 * The key under which a time information's flag is looked up.
 */
public class FlagKey {
}
