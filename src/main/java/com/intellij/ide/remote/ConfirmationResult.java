package com.intellij.ide.remote;

/**
 * The user's answer when asked to confirm a ticket.
 */
public class ConfirmationResult {
}
