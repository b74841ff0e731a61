package com.intellij.ide.Y.u;

/**
 * The binder that the subscription tips dialog's toolbar is made from.
 */
class Y2 {
}
