package com.intellij.ide.remote.model;

/**
 * Asks a licence entry for its shown name.
 */
public class DisplayQuery {
}
