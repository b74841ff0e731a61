package com.intellij.ide.binding;

/**
 * A client's session as the connection page sees it; its members are reached through the lookup table only.
 */
public interface ClientSession2 {
}
