package com.intellij.ide.remote;

/**
 * The licence could not be fetched from the server.
 */
public class LicenseFetchException extends Exception {
}
