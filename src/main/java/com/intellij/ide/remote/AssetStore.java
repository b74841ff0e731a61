package com.intellij.ide.remote;

/**
 * Stores the licence client's assets.
 */
public interface AssetStore {
}
