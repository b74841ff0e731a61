package com.intellij.ide.dialogs;

/**
 * The client side that the licence pages and dialogs are shown for; its members are reached through the lookup table
 * only.
 */
public interface ClientContext {
}
