package com.intellij.ide.remote;

/**
 * A floating licence ticket as the server last answered about it: granted, denied, expired or invalid.
 */
public interface LicenseTicket {
}
