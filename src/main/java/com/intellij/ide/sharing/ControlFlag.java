package com.intellij.ide.sharing;

/**
 * Flow flag of the consent dialogs; callers only test the array that holds it for null.
 */
public final class ControlFlag {
}
