package com.intellij.ide.license.dialog;

/**
 * Drives the licence dialog; banner options act on it.
 */
public interface DialogController {
}
