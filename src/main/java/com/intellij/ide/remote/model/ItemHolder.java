package com.intellij.ide.remote.model;

/**
 * Holds the items of a local licence entry.
 */
public class ItemHolder {
}
