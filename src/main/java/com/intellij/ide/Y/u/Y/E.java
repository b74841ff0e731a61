package com.intellij.ide.Y.u.Y;

/**
 * The context of the subscription tips dialog.
 */
public class E {
}
