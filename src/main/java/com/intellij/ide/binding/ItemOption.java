package com.intellij.ide.binding;

/**
 * An option of a session tree's item.
 */
public class ItemOption {
}
