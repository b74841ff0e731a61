package com.intellij.ide.Y.u;

/**
 * The listener that the subscription tips dialog keeps.
 */
interface Yy {
}
