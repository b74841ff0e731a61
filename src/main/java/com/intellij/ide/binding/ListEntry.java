package com.intellij.ide.binding;

/**
 * An entry of a licence page's list: the licence, the page model, a banner.
 */
public interface ListEntry {
}
