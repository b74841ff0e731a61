package com.intellij.ide.remote;

/**
 * The user's confirmation could not be had.
 */
public class ConfirmationException extends Exception {
}
