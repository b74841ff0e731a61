package com.intellij.ide.Y;

/**
 * A session host, as the subscription tips panel compares it with the current one.
 */
public class X {
}
