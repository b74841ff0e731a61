/*
 * A callback with a single method that takes no arguments and returns nothing.
 */
package com.intellij.ide.dialogs;

interface Callback {
    public void call();
}
