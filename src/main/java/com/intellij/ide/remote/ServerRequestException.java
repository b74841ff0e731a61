package com.intellij.ide.remote;

/**
 * A request to the licence server failed.
 */
public class ServerRequestException extends Exception {
}
